/*
 * Routes a click in IxneLorActivity by kind. 0 goes back, and 1 finishes onboarding when
 * fromOptInOrSignUp is set and goes back otherwise. 2 logs a skip event and finishes onboarding
 * only when fromOptInOrSignUp is set. Any other kind opens the help center with a right-to-left
 * slide. As a function type it can be passed directly as a click listener, with invoke delegating
 * to handleClick.
 */
package app.ixnelor.anim

import android.content.Intent
import android.view.View
import app.analytics3.TrackingEvent
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.ixnelor.IxneLorActivity
import com.app.tgtg.activities.ixnelor.IxneLorViewModel

class NavClickHandler(
    private val activity: IxneLorActivity,
    private val kind: Int
) : (android.view.View) -> Unit {

    fun handleClick(view: android.view.View) {
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                if (activity.fromOptInOrSignUp) {
                    activity.viewModel.navigateAfterOnboarding()
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            2 -> {
                val model: IxneLorViewModel = activity.viewModel
                // The skip is tracked even when fromOptInOrSignUp is false, and in that case the
                // click does nothing else.
                model.eventTrackingManager.trackEvent(TrackingEvent.ACTION_SKIP_HOW_IT_WORKS, null)
                if (activity.fromOptInOrSignUp) {
                    activity.viewModel.navigateAfterOnboarding()
                }
            }
            else -> {
                activity.startActivity(
                    Intent(
                        activity,
                        HelpCenterActivity::class.java
                    )
                )
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }

    override fun invoke(view: View) {
        handleClick(view)
    }
}
