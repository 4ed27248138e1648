/*
 * Shows the onboarding layout and puts its single fragment into the container, so the pages and
 * this screen's LoginViewModel last for the whole onboarding run.
 */
package com.app.tgtg.activities.login.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import app.activity.base.InjectableActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import onboarding.OnboardingFragment

/** Hosts the onboarding pages (OnboardingFragment), which share this screen's LoginViewModel. */
class OnboardingActivity : InjectableActivity(11) {
    val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Only on a fresh start: after a recreation the fragment manager restores the fragment
        // itself, and replacing it again would rebuild the pages.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.onboardingContainer, OnboardingFragment())
                .commit()
        }
    }
}
