/*
 * Observer that OptInActivity uses in two roles chosen by index: index 0 receives NavigationEvents
 * and any other index receives Boolean push opt-in results. Only ActivityLaunchEvent is acted on.
 * Outside signup, the opt-in activity finishes and the target starts. In signup, the target starts
 * without finishing only when the prompt is unseen and the user clicked, and otherwise the
 * activity just closes. A true result asks for notification permission or shows a non-cancelable
 * confirm popup, and false closes the activity.
 */
package app.login.optin

import android.Manifest
import android.os.Build
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import app.order2.AppSettings2 as AppSettings
import app.image.loader.ActionDispatcher
import event.ActivityLaunchEvent
import event.NavigationEvent
import app.checkout3.ConfirmPopupBuilder

/**
 * Observes navigation events and push opt-in results of the [OptInActivity].
 * @see onChanged
 */
class OptInResultObserver(private val activity: OptInActivity, private val index: Int) : Observer<Any> {

    /**
     * Requests the notification permission or shows the push alert; on `false` closes the activity.
     */
    private fun handleResult(it: Boolean) {
        if (it) {
            // The runtime permission request is used only from TIRAMISU on and only when it was
            // not stored as permanently denied; otherwise the popup is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !AppSettings.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)
            )
                activity.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            else {
                val builder = ConfirmPopupBuilder(activity)
                builder.setTitleRes(R.string.order_card_push_alert_title)
                builder.setDescriptionRes(R.string.order_card_push_alert_description)
                builder.setPositiveTextRes(R.string.order_card_push_alert_positive_btn)
                builder.onPositiveClick = ActionDispatcher(13, activity)
                builder.setNegativeTextRes(R.string.order_card_push_alert_negative_btn)
                // Not cancelable, so the user has to pick one of the two buttons.
                builder.cancelable = false
                builder.show()
            }
        } else {
            activity.finish()
            // overridePendingTransition follows finish, so the close uses the stay and
            // slide-out-to-bottom animations.
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
        }
    }

    /**
     * Starts the activity of an [ActivityLaunchEvent] or closes this one.
     */
    private fun handleData(it: NavigationEvent) {
        if (it is ActivityLaunchEvent) {
            val event = it
            // Outside signup the opt-in screen is finished before the next one starts, so back
            // does not return to it.
            if (!this.activity.isSignupFlow) {
                activity.finish()
                val intent = event.createIntent(activity)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            } else if (this.activity.isSignupFlow && !this.activity.hasSeenPrompt && this.activity.clicked) {
                // Onboarding is marked seen before the target starts.
                AppSettings.setOnboardingSeen(true)
                val intent = event.createIntent(activity)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            } else {
                // In signup without a click, or with the prompt already seen, the event is dropped
                // and the screen just closes.
                activity.finish()
                activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
            }
        }
    }

    /**
     * Index 0 handles navigation events, any other index push opt-in results.
     */
    override fun onChanged(it: Any) = when (index) {
        // A value of the wrong type for this observer's index throws ClassCastException.
        0 -> handleData(it as NavigationEvent)
        else -> handleResult(it as Boolean)
    }
}
