/*
 * Handles clicks from an order rating view. Kind 0 opens the contact form for a bad order
 * experience, and every other kind is passed on as a star click.
 */
package app.model.mapping

import android.content.Intent
import android.view.View
import app.support.AccountType
import app.support.ContactReason
import app.support.SupportRequest
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order

class ContactUsClickListener(val kind: Int, val owner: OrderRatingView) :
    Function1<View, Unit> {

    fun onClick(view: View) {
        when(kind) {
        0 -> {
            // The view must live inside an OrderActivity, because the cast throws otherwise.
            // Without a loaded order, the click does nothing.
            val activity: OrderActivity = owner.context as OrderActivity
            val order: Order? = activity.viewModel.orderLiveData.value
            if (order != null) {
                val request = SupportRequest(AccountType.CONSUMER, ContactReason.BAD_ORDER_EXPERIENCE, true, null, order = order, isOpened = true, enterFrom = "order")
                val intent: Intent = Intent(activity, ContactUsActivity::class.java)
                intent.putExtra("entryData", request)
                // Started for a result with request code 1000, so the outcome returns to
                // OrderActivity when the contact screen finishes.
                activity.startActivityForResult(intent, 1000)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
        else -> {
            OrderRatingView.onStarClick(owner, view)
        }
        }
    }

    /**
     * Every kind forwards to onClick, which does the kind dispatch.
     */
    override fun invoke(p1: View) {
        when (kind) {
            0 -> onClick(view = p1)
            else -> onClick(view = p1)
        }
    }
}
