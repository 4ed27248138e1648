/*
 * Suspending step that sends the repository's current user to the server. On success it saves the
 * returned user and posts exactly one ActivityLaunchEvent to the view model's navigationEvents,
 * and on failure it posts the exception to errors wrapped in an Event. The target screen depends
 * on the opt-in source, the pending flag, a stored notification-denied setting, the signup source,
 * the voucher flag and a stored deeplink voucher code.
 */
package app.login.optin

import android.os.Bundle
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.optin.OptInViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import animation.MainAction
import app.order2.AppSettings2 as AppSettings
import event.ActivityLaunchEvent
import event.Event

/**
 * Saves the user and decides which screen follows the opt-in.
 * @see invoke
 */
class OptInNavigationCoroutine(private val viewModel: OptInViewModel) {

    /**
     * Refreshes the user through [OptInViewModel.repository], then sends the next navigation event or posts the error.
     */
    suspend operator fun invoke() {
        // One bundle is shared by all branches, but only the branch that posts writes its keys
        // into it.
        val bundle = Bundle()
        val result = viewModel.repository.updateUser(viewModel.repository.user())
        // Saving and navigation happen only when result holds a user.
        result.getOrNull()?.let {
            viewModel.repository.saveUserData(it)
            val shouldOptInNewsletter = viewModel.source == "newsletter"
            // A newsletter opt-in that is not pending leads to the push opt-in screen, unless
            // notification permission was stored as permanently denied. In that case it falls
            // through to the checks below.
            if (shouldOptInNewsletter && !viewModel.isPending) {
                if (!AppSettings.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)) {
                    bundle.putString("OPT_IN_TYPE", "push")
                    bundle.putSerializable("OPT_IN_CONTEXT", viewModel.signupSource)
                    viewModel.navigationEvents.postValue(
                        ActivityLaunchEvent(OptInActivity::class.java, bundle, clearTask = true)
                    )
                    // return@let leaves only the let block and skips the other targets; the error
                    // check below still runs but finds nothing on success.
                    return@let
                }
            }
            // Signup, or no voucher, opens the location picker in onboarding mode without clearing
            // the task. Otherwise a non-empty stored deeplink voucher code opens the voucher
            // screen with that code, and failing that, Main opens with Discover forced.
            if (viewModel.signupSource == OptInContext.SIGNUP || !viewModel.hasVoucher) {
                bundle.putBoolean("IS_ONBOARDING", true)
                viewModel.navigationEvents.postValue(
                    ActivityLaunchEvent(LocationPickerActivity::class.java, bundle)
                )
            } else if (!AppSettings.appsettings.getString("deeplink_voucher_code", null).isNullOrEmpty()) {
                bundle.putBoolean("IS_ONBOARDING", true)
                bundle.putString("code",
                                 AppSettings.appsettings.getString("deeplink_voucher_code", null))
                viewModel.navigationEvents.postValue(
                    ActivityLaunchEvent(AddVoucherActivity::class.java, bundle, clearTask = true)
                )
            } else {
                bundle.putSerializable("ACTION", MainAction.FORCE_SHOW_DISCOVER)
                viewModel.navigationEvents.postValue(
                    ActivityLaunchEvent(MainActivity::class.java, bundle, clearTask = true)
                )
            }
        }
        // This runs separately from the success block, and on a failed update it is the only thing
        // posted.
        result.exceptionOrNull()?.let {
            viewModel.errors.postValue(Event(it))
        }
    }
}
