/*
 * Routes an incoming deep link to the screen that handles it and then closes itself. The URI is
 * parsed into a payload, and the payload's type picks the branch. Partner login exchanges a token
 * through the login view model. Payment and donation forward the same intent to their activities.
 * Anything else restarts the app at the splash screen.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.activity.base.InjectableActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.SplashActivity
import app.order2.AppSettings2.appsettings
import deeplink.DeepLinkParser
import deeplink.DeepLinkSource

class DeepLinkActivity : InjectableActivity(1) {

    private val loginViewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only hierarchical URIs are parsed; with no data or an opaque URI the block is skipped
        // and no other screen is started.
        intent.data?.takeIf { it.isHierarchical }?.run {
            DeepLinkParser(this).run {
                // A null payload or null type fails every case-sensitive type check below and
                // falls through to the splash branch.
                payload.let { payload ->
                    if (payload?.type.equals("partnerlogin", false)) {
                        if (payload != null) {
                            appsettings.apply {
                                // The flag is cleared before the token request, so a repeated
                                // partner-login link does nothing until the flag is set again; an
                                // unset flag or a missing sgid starts nothing.
                                if (getBoolean("partnerLoginOngoing", false)) {
                                    edit().putBoolean("partnerLoginOngoing", false)
                                        .apply()

                                    payload.sgid?.let {
                                        // On success the splash screen opens and this activity
                                        // finishes; on failure it only finishes.
                                        loginViewModel.getWebToken(
                                            it,
                                            payload.member,
                                            {
                                                startActivity(Intent(this@DeepLinkActivity, SplashActivity::class.java))
                                                finish()
                                            },
                                            ::finish,
                                        )
                                    }
                                }
                            }
                        }
                    } else if (payload?.type.equals("payment", false)) {
                        // Retargets the received intent instead of building a new one, so its URI
                        // and extras reach the item screen.
                        intent.setClass(this@DeepLinkActivity, ItemViewActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else if (payload?.type.equals("donation", false)) {
                        intent.setClass(this@DeepLinkActivity, DonationActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        // NEW_TASK with CLEAR_TASK discards the current task, so the splash screen
                        // starts as its only activity.
                        Intent(this@DeepLinkActivity, SplashActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // Only push-payload sources hand their payload to the splash screen.
                            if (source == DeepLinkSource.PUSH_PAYLOAD) {
                                putExtra("DeepLinkPayload", payload)
                            }
                            startActivity(this)
                            finish()
                        }
                    }
                }
            }
        }
    }
}
