/*
 * Handles three order-screen actions chosen by kind. Kind 0 asks the user to confirm cancelling,
 * kind 1 shows how the order's items are collected, and any other kind opens the help center on
 * the order topic. Each action takes its context from the owning module. Kinds 0 and 2 cast that
 * context to OrderActivity to reach its view model and help-desk questions. The popups are built
 * with ConfirmPopupBuilder and shown at once.
 */
package app.model.mapping

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.checkout3.ConfirmPopupBuilder
import app.discover.view.DimensionUtils
import app.helpdesk.HelpDeskTopic
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.TopicType
import app.order.OrderActivityInitializer
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

class OrderActionClickListener(val owner: OrderOverviewModule, val kind: Int) :
    Function1<View, Unit> {

    fun onClick(view: View) {
        when(kind) {
        0 -> {
            val activity: OrderActivity = owner.context as OrderActivity
            // Without a connection, no popup appears; a long toast asks the user to try again
            // later.
            if (DimensionUtils.isConnected(context = activity)) {
                val popup: ConfirmPopupBuilder = ConfirmPopupBuilder(activity)
                popup.setTitleRes(R.string.cancel_order_popup_title)
                popup.setPositiveTextRes(R.string.cancel_order_popup_positive_btn)
                popup.setPositiveBackgroundRes(R.drawable.button_primary_warning_bg_states)
                // The cancel work is attached only to the positive button; no action is set for
                // the negative one.
                val lambda = OrderActivityInitializer(activity, 3)
                popup.onPositiveClick = lambda
                popup.setNegativeTextRes(R.string.cancel_order_popup_negative_btn)
                popup.show()
            } else {
                Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, 1).show()
            }
        }
        1 -> {
            val popup2: ConfirmPopupBuilder = ConfirmPopupBuilder(owner.context as Activity)
            popup2.setTitleRes(R.string.order_what_is_next_important_title)
            // The module must hold an order, because a null order throws here before the popup
            // shows.
            val order: Order = owner.order!!
            // The description is the order's item collection text, and only a positive button is
            // configured.
            popup2.description = order.getItemCollectionInfo()
            popup2.setPositiveTextRes(R.string.allergens_popup_positive_button)
            popup2.show()
        }
        else -> {
            val activity2: OrderActivity = owner.context as OrderActivity
            val helpDeskSection: TopicType = TopicType.ORDER
            // The seven fixed order questions are passed to the help topic in this order.
            val listOf2: ArrayList<HelpDeskQuestion> = arrayListOf(
                activity2.helpDeskConstant.firstOrderQuestion(),
                activity2.helpDeskConstant.secondOrderQuestion(),
                activity2.helpDeskConstant.thirdOrderQuestion(),
                activity2.helpDeskConstant.fourthOrderQuestion(),
                activity2.helpDeskConstant.fifthOrderQuestion(),
                activity2.helpDeskConstant.sixthOrderQuestion(),
                activity2.helpDeskConstant.seventhOrderQuestion()
            )
            val order: Order? = activity2.viewModel.orderLiveData.value as Order?
            if (order != null) {
                val recycle: HelpDeskTopic = HelpDeskTopic(R.string.helpdesk_topic_my_order, helpDeskSection, listOf2, order)
                val intent: Intent = Intent(activity2, HelpCenterActivity::class.java)
                intent.putExtra("helpcenter", recycle)
                activity2.startActivity(intent)
                activity2.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
        }
        }
    }

    /**
     * All kinds call the same onClick, which branches on kind.
     */
    override fun invoke(p1: View) {
        when (kind) {
            0 -> onClick(view = p1)
            1 -> onClick(view = p1)
            else -> onClick(view = p1)
        }
    }
}
