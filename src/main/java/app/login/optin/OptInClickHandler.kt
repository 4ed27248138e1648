/*
 * Function object that the opt-in screen's listeners call, with index choosing the behaviour and
 * invoke casting its argument to the type that behaviour expects. Views go to handleClick: index 0
 * goes back, 2 opts in, and 3 skips and tracks an opt-out. Opting in tracks analytics, then either
 * stores the newsletter flag and updates the user or posts a push permission request. Index 1
 * takes a Throwable, shows a busy-server toast and finishes, and any other index toggles button
 * and graphics visibility from a DeltaPoint. invoke always returns Unit.
 */
package app.login.optin

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import app.activity.DeltaPoint
import app.ui.setVisible
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent

/**
 * Fulfills various onclick events on the [OptInActivity].
 * @see invoke
 */
class OptInClickHandler(private val activity: OptInActivity, private val index: Int) : (Any?) -> Any {

    /**
     * Handles back, opt-in and opt-out clicks for the `newsletter` or `push` flow.
     */
    private fun handleClick(it: View) {
        val answer = AnalyticsKey.ANSWER
        val placement = AnalyticsKey.PLACEMENT

        // handleClick is only called with index 0, 2 or 3, so in practice index 3 is what reaches
        // the else branch.
        when (index) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            2 -> {
                // clicked is set before any tracking; OptInResultObserver.handleData reads it to
                // decide whether a signup-flow navigation proceeds.
                activity.clicked = true
                if (activity.viewModel.source == "newsletter") {
                    // In the signup flow the newsletter opt-in event is not tracked, while the
                    // push opt-in event is tracked in any flow.
                    if (!activity.isSignupFlow) {
                        activity.viewModel.analytics.trackEvent(
                            TrackingEvent.CORE_EMAIL_OPTIN,
                            mapOf(answer to "Opt_In", placement to activity.viewModel.placement())
                        )
                    }
                } else if (activity.viewModel.source == "push") {
                    activity.viewModel.analytics.trackEvent(
                        TrackingEvent.CORE_PUSH_OPTIN,
                        mapOf(answer to "Opt_In", placement to activity.viewModel.placement())
                    )
                }
                val viewModel = activity.viewModel
                if (viewModel.source == "newsletter") {
                    val signupSource = viewModel.signupSource
                    val repository = viewModel.repository
                    // The analytics opt-in flag is set for signup or login contexts, or when the
                    // stored user did not want the newsletter yet. The check reads the old value,
                    // so it must come before setWantsNewsletter below.
                    if (signupSource == OptInContext.SIGNUP || signupSource == OptInContext.LOGIN || !repository.user().wantsNewsletter()) {
                        viewModel.analytics.setNewsletterOptIn(true)
                    }
                    // The repository flag is set to true whichever way the check above went.
                    repository.user().setWantsNewsletter(true)
                    viewModel.updateUser()
                } else {
                    // Any source other than newsletter, not only push, posts a push permission
                    // request.
                    viewModel.pushPermissionRequest.postValue(true)
                }
            }
            else -> {
                // skip() runs before tracking; a source that is neither newsletter nor push is
                // skipped without an event.
                activity.viewModel.skip()
                if (activity.viewModel.source == "newsletter") {
                    activity.viewModel.analytics.trackEvent(
                        TrackingEvent.CORE_EMAIL_OPTIN,
                        mapOf(answer to "Opt_Out", placement to activity.viewModel.placement())
                    )
                } else if (activity.viewModel.source == "push") {
                    activity.viewModel.analytics.trackEvent(
                        TrackingEvent.CORE_PUSH_OPTIN,
                        mapOf(answer to "Opt_Out", placement to activity.viewModel.placement())
                    )
                }
            }
        }
    }

    /**
     * Navigates up, notifies that an error occurred, etc.
     *
     * @param p1 - clicked View, error or view state
     * @return [Unit]
     */
    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> handleClick(p1 as View)
            1 -> {
                // The cast only checks the argument type, since the throwable itself is not used;
                // a non-Throwable throws ClassCastException.
                p1 as Throwable
                Toast.makeText(activity, R.string.generic_error_servers_are_busy, Toast.LENGTH_SHORT).show()
                activity.finish()
            }
            2 -> handleClick(p1 as View)
            3 -> handleClick(p1 as View)
            else -> {
                with(p1 as DeltaPoint) {
                    // setVisible gets columnDelta != 0 for the close button and graphics and
                    // rowDelta != 0 for the negative button. For example, columnDelta 0 and
                    // rowDelta 2 give false, false, true. binding must be non-null here.
                    activity.binding!!.btnClose.setVisible(columnDelta != 0)
                    activity.binding!!.graphics.setVisible(columnDelta != 0)
                    activity.binding!!.btnNegative.setVisible(rowDelta != 0)
                }
            }
        }
        return Unit
    }
}
