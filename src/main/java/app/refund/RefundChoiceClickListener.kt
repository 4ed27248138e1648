/*
 * Forwards a click to the activity's refund-type selection: choice 0 selects ORIGINAL_PAYMENT, and
 * any other value selects REFUSE_REFUND.
 */
package app.refund

import android.view.View
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.support.RefundType

class RefundChoiceClickListener(
    private val activity: AutoRefundActivity,
    private val choice: Int
) : View.OnClickListener {
    /**
     * Negative choices also fall to the refusal branch.
     */
    override fun onClick(v: View?) = when (choice) {
        0 -> {
            activity.selectRefundType(RefundType.ORIGINAL_PAYMENT)
        }
        else -> {
            activity.selectRefundType(RefundType.REFUSE_REFUND)
        }
    }
}
