/*
 * Handles the system back press for a set of screens, choosing the behaviour by the integer type
 * given at construction. The activity argument is typed Any and cast inside each branch, so the
 * type code must match its runtime class or the cast throws ClassCastException. Most codes hand
 * straight to goBack, while a few check screen state first. Tracking consent records an opt-out,
 * notification settings may ask for confirmation, voucher screens may jump to the discover screen,
 * and the web view steps back through its own history. Any code not listed, including negatives,
 * is treated as a WebViewActivity.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import animation.DestinationNavigator
import animation.MainAction
import app.checkout3.ConfirmPopupBuilder
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import helpers.ActivityHelper.openHome
import app.navigation.goBack
import app.navigation.goBackCleared
import app.store.signup.StoreLoginBaseFragment
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import notificationsettings.NotificationSettingsAction

/**
 * Passing true to the base constructor enables the callback as soon as it is created, so it
 * intercepts back presses until it is disabled.
 */
class BackPressCallback(val type: Int, val activity: Any) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when(type) {
            0 -> {
                with(activity as TrackingConsentActivity) {
                    // Outside app start, back just closes the screen with a left-to-right slide;
                    // at app start, back counts as declining tracking.
                    if(!viewModel.isFromAppStart()) {
                        finish()
                        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                    } else {
                        // The opt-in flag is cleared before optInTracking runs, so the stored
                        // choice is an opt-out; the event is then logged with the value "Back"
                        // before the consent is closed.
                        viewModel.setOptIn(false)
                        viewModel.optInTracking()

                        //check to sync tracking
                        if(viewModel.isFromAppStart()) viewModel.syncTracking()

                        viewModel.loadTrackingSettings()
                        eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_TRACKING_OPTIN, AnalyticsKey.OPT_IN, "Back")
                        closeConsent()
                        finish()
                    }
                }
            }
            1 -> goBack(activity as TrackingConsentDetailActivity)
            2 -> goBack(activity as SettingsActivity)
            3 -> goBack(activity as ProfileActivity)
            4 -> goBack(activity as EditDataActivity, true)
            5 -> goBack(activity as EditAddressActivity, true)
            6 -> goBack(activity as HiddenStoresActivity, clearTask = true)
            7 -> with(activity as NotificationSettingsActivity) {
                // An enabled submit button brings up a confirmation popup instead of leaving; its
                // positive and negative buttons are handled by NotificationSettingsAction with
                // codes 0 and 1.
                if (binding.submitButton.isEnabled) {
                    val confirmPopupBuilder = ConfirmPopupBuilder(this)
                    confirmPopupBuilder.setTitleRes(R.string.notification_settings_confirm_exit_alert_title)
                    confirmPopupBuilder.setDescriptionRes(R.string.notification_settings_confirm_exit_alert_description)
                    confirmPopupBuilder.setPositiveTextRes(R.string.notification_settings_confirm_exit_alert_positive_btn)
                    confirmPopupBuilder.onPositiveClick = NotificationSettingsAction(this, 0)
                    confirmPopupBuilder.setNegativeTextRes(R.string.notification_settings_confirm_exit_alert_negative_btn)
                    confirmPopupBuilder.onNegativeClick = NotificationSettingsAction(this, 1)
                    confirmPopupBuilder.show()
                } else {
                    goBack(this, clearTask = true)
                }
            }
            8 -> goBack(activity as PaymentDetailActivity, true)
            9 -> with(activity as VoucherClaimedActivity) {
                // Comparing with true means a missing or false IS_ONBOARDING entry falls through
                // to goBack; during onboarding the stack is replaced by the main screen with the
                // discover view forced.
                if(viewModel.value.savedStateHandle.get<Boolean>("IS_ONBOARDING") == true) DestinationNavigator(this).setAction(MainAction.FORCE_SHOW_DISCOVER).setReplaceStack(true).navigate()
                else goBack(this, clearTask = true)
            }
            10 -> with(activity as AddVoucherActivity) {
                // If the view model allows navigation, the user is sent to discover with the stack
                // replaced; otherwise goBackCleared is used.
                if (viewModel.canNavigate()) DestinationNavigator(this).setAction(MainAction.FORCE_SHOW_DISCOVER).setReplaceStack(true).navigate()
                else goBackCleared(this, true, true)
            }
            11 -> with(activity as VoucherDetailActivity) {
                if(viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") == true) DestinationNavigator(this).setAction(MainAction.FORCE_SHOW_DISCOVER).setReplaceStack(true).navigate()
                else goBack(this, clearTask = true)
            }
            12 -> goBack(activity as StoreLoginActivity)
            // Code 13 is the only branch whose target is a fragment, which is why the constructor
            // parameter is Any rather than an activity type.
            13 -> with(activity as StoreLoginBaseFragment) {
                findNavController(this).finishFlow(requireActivity())
            }
            14 -> goBack(activity as InviteFriendsActivity, clearTask = true)
            else -> with(activity as WebViewActivity) {
                // Web history is used up first; when none is left, an activity that is the task
                // root opens home instead of finishing, since finishing the root would leave the
                // task with no screen.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    if (isTaskRoot) {
                        openHome(this, false)
                    } else {
                        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                        finish()
                    }
                }
            }
        }
    }
}
