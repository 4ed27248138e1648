/*
 * Takes one value per call and handles it according to the step fixed at construction. Step 0
 * expects a Boolean that shows or hides the activity's progress indicator, and step 1 expects a
 * Throwable to show as an error. Any other step expects an event type paired with an optional
 * amount, which sets up the activity's popup.
 */
package app.refund

import account.AccountEventType
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import app.dispatch2.DispatchRunnable
import app.checkout3.ProgressController
import app.discover.view.DimensionUtils

class AutoRefundObserver(private val activity: AutoRefundActivity, private val step: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (step) {
            0 -> {
                if (it as Boolean) {
                    // The controller is created on the first true value and reused afterwards; a
                    // false that arrives first does nothing because of the safe call.
                    if (activity.progressController == null) activity.progressController = ProgressController(activity)
                    activity.progressController!!.show(activity.binding.j())
                } else activity.progressController?.hide()
            }
            1 -> DimensionUtils.showError(activity, it as Throwable)
            else -> (it as Pair<AccountEventType, Int?>).apply {
                activity.popup.apply {
                    // The dismiss action and amount are set before showForState, so the popup
                    // already has them when it is shown.
                    onDismissAction = DispatchRunnable(3, activity)
                    refundAmount = second
                    showForState(first)
                }
            }
        }
    }
}
