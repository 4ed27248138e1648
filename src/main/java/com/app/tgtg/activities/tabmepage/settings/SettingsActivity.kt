/*
 * Builds the settings list in code: each row takes its title from a string resource, and every row
 * except the server row gets its click action here. Four rows open their pages through open with
 * the same slide transition. The server row is handed to ServerPickerController, and the log-out
 * row runs logOut, which waits for the auth repository before restarting the app on a fresh task.
 */
package com.app.tgtg.activities.tabmepage.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.checkout3.ServerPickerController
import app.databinding.SettingsViewBinding
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import kotlinx.coroutines.launch

/**
 * The settings page of the Me tab: opens the account details, notification, payment and hidden
 * stores pages, switches the server (ServerPickerController) and logs out.
 */
class SettingsActivity : BaseActivity(2) {
    lateinit var binding: SettingsViewBinding
    val viewModel: SettingsViewModel by viewModels()
    /**
     * Registered in onCreate without a lifecycle owner, so it stays in the dispatcher until it is
     * removed or the activity is gone.
     */
    private val backPressedCallback = BackPressCallback(2, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.toolbar.titleView.setText(R.string.settings_title)
        binding.toolbar.actionButton.visibility = View.GONE
        binding.toolbar.backButton.setOnClickListener(b_2(17, this))

        binding.accountItem.titleView.setText(R.string.settings_account_details)
        binding.notificationsItem.titleView.setText(R.string.settings_notifications)
        binding.paymentItem.titleView.setText(R.string.settings_payment_methods)
        binding.hiddenStoresItem.titleView.setText(R.string.settings_hidden_stores)
        binding.serverItem.titleView.setText(R.string.settings_server)
        binding.logoutItem.titleView.setText(R.string.settings_log_out)

        binding.accountItem.setOnClickListener { open(ProfileActivity::class.java) }
        binding.notificationsItem.setOnClickListener { open(NotificationSettingsActivity::class.java) }
        binding.paymentItem.setOnClickListener { open(PaymentDetailActivity::class.java) }
        binding.hiddenStoresItem.setOnClickListener { open(HiddenStoresActivity::class.java) }
        // The controller gets the row and no listener is set here, so any click behaviour of this
        // row lives in it.
        ServerPickerController(this, binding.serverItem)
        binding.logoutItem.setOnClickListener { logOut() }
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
        // Must follow startActivity to apply to that transition.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /** Logs out, then starts the app over from its launcher screen. */
    private fun logOut() {
        // Tied to this activity's lifecycle: if the activity is destroyed while logout runs, the
        // coroutine is cancelled and the launcher screen never starts.
        lifecycleScope.launch {
            viewModel.authRepository.logout()
            val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity of the task, so back from
            // the launcher screen cannot return to settings.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }
}
