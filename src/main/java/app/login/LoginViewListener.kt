/*
 * A single-argument callable that handles several kinds of login screen input, with the
 * construction mode choosing how the argument is cast and used. Mode 0 consumes navigation events
 * by launching activities or showing dialogs. Mode 1 applies UI state to the title and email
 * button. All other modes treat the argument as a clicked View and open the terms dialog with a
 * matching LoginMethodTracker, after network checks and, for Google, a Play Services check.
 */
package app.login

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.customview.LandingContinueButton
import com.google.android.gms.common.GoogleApiAvailability
import app.activity.LoginUiState
import helpers.ActivityHelper
import kotlin.jvm.internal.Lambda
import app.discover.view.DimensionUtils
import event.ActivityLaunchEvent
import event.DialogEvent
import event.NavigationEvent

/**
 * The argument's runtime type must match the mode; a mismatch throws ClassCastException at the
 * cast in invoke.
 */
class LoginViewListener(private val activity: LoginActivity, private val mode: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Mode 2 passes tracker 0 (Facebook), mode 3 passes tracker 1 (Google), and any other mode
     * passes tracker 2 (Email).
     */
    private fun handleClick(view: View) {
        when (mode) {
            2 -> {
                // Without a network only a short toast appears and no dialog opens.
                if (DimensionUtils.isNetworkAvailable(activity)) {
                    ActivityHelper.showTermsDialog(activity.getSupportFragmentManager(), true, activity.termsSource, false, LoginMethodTracker(activity, 0));
                } else {
                    Toast.makeText(activity, activity.getResources().getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
                }
                return
            }
            3 -> {
                val google = GoogleApiAvailability.getInstance();
                val result = google.isGooglePlayServicesAvailable(activity)
                var isOk = false
                // 0 is the success result of isGooglePlayServicesAvailable; any other value stops
                // this login path.
                if (result == 0) {
                    isOk = true
                } else {
                    // Errors the user can resolve get the Play Services dialog
                    if (result in listOf(1, 2, 3, 9)) {
                        // 400 is passed as the request code for the dialog's resolution.
                        // getErrorDialog may return null, hence the safe call.
                        google.getErrorDialog(activity, result, 400, null)?.show()
                    } else {
                        Toast.makeText(activity, "This device is not supported", Toast.LENGTH_LONG).show()
                    }
                }

                // The network is checked only after Play Services passes, so a failing device gets
                // only the dialog or toast above.
                if (isOk) {
                    if (DimensionUtils.isNetworkAvailable(activity)) {
                        ActivityHelper.showTermsDialog(activity.getSupportFragmentManager(), true, activity.termsSource, false, LoginMethodTracker(activity, 1))
                    } else {
                        Toast.makeText(activity, activity.getResources().getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
                    }
                }
                return
            }
            else -> {
                // The email path skips the network check and opens the terms dialog directly.
                ActivityHelper.showTermsDialog(activity.getSupportFragmentManager(), true, activity.termsSource, false, LoginMethodTracker(activity, 2));
                return
            }
        }
    }

    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> {
                val event = p0 as NavigationEvent;
                // Only ActivityLaunchEvent and DialogEvent are acted on; any other NavigationEvent
                // is ignored.
                if (event is ActivityLaunchEvent) {
                    activity.startActivity(event.createIntent(activity))
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    );
                    // clearTask finishes this activity and the ones below it with the same
                    // affinity, so going back does not return to login.
                    if (event.clearTask) {
                        ActivityCompat.finishAffinity(activity);
                        return
                    }
                } else if (event is DialogEvent) {
                    // Every dialog from an event is shown under the tag "TERMS", whatever the
                    // dialog is.
                    event.createDialog().show(activity.getSupportFragmentManager(), "TERMS");
                }
                return
            }
            1 -> {
                val state = p0 as LoginUiState;
                // Each UI state update rewrites both the title and the email button label.
                DimensionUtils.applyText(activity.binding.title, state.title);
                DimensionUtils.applyButtonText(activity.binding.btnEmail, state.emailButtonText);
                return
            }
            // Modes 2, 3 and all others share handleClick, which branches on mode again.
            2 -> {
                handleClick(p0 as View);
                return
            }
            3 -> {
                handleClick(p0 as View);
                return
            }
            else -> {
                handleClick(p0 as View);
                return
            }
        }
    }

}
