/*
 * Click handler for an order status view with two behaviours, chosen by which public constructor
 * builds it. ORDER_INFO_TOOLTIP opens a popup about the refund, worded by whether DateFormatter
 * judges it completed. COPY_ORDER_ID puts the full order id into bigOrderId when that view holds a
 * short text. As a (View) -> Unit function, an instance can be passed straight in as a click
 * action.
 */
package app.model.mapping

import android.app.Activity
import android.view.View
import animation.DateFormatter
import app.checkout3.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

internal class OrderInfoClickHandler private constructor(
    private val actionType: Int,
    private val orderStatusView: OrderStatusView,
    private val orderItem: Order
) : (View) -> Unit {
    /**
     * Order first and view second selects COPY_ORDER_ID, while the swapped order below selects the
     * tooltip, so argument order alone changes the behaviour.
     */
    constructor(
        orderItem: Order,
        orderStatusView: OrderStatusView
    ) : this(COPY_ORDER_ID, orderStatusView, orderItem)

    constructor(
        orderStatusView: OrderStatusView,
        orderItem: Order
    ) : this(ORDER_INFO_TOOLTIP, orderStatusView, orderItem)

    override fun invoke(view: View) {
        this.handleClick(view)
    }

    private fun handleClick(view: View) {
        when (this.actionType) {
            ORDER_INFO_TOOLTIP -> {
                val expectedBankDays = this.orderItem.expectedBankDays
                val cancelledOrRefundedAtUtc = this.orderItem.cancelledOrRefundedAtUtc

                // Refund completion, worked out from the expected bank days and the cancel or
                // refund time, picks both the popup title and its message.
                val isCompleted = DateFormatter.isRefundCompleted(expectedBankDays, cancelledOrRefundedAtUtc)
                val titleResId =
                    if (!isCompleted)
                        R.string.order_status_reversal_info_popup_before_completed_title
                    else
                        R.string.order_status_reversal_info_popup_after_completed_title
                val descriptionResId =
                    if (!isCompleted)
                        R.string.order_status_reversal_info_popup_before_completed_msg
                    else
                        R.string.order_status_reversal_info_popup_after_completed_msg
                val popupBuilder = ConfirmPopupBuilder(this.orderStatusView.context as Activity)
                popupBuilder.setTitleRes(titleResId)
                popupBuilder.setDescriptionRes(descriptionResId)
                popupBuilder.setPositiveTextRes(R.string.order_status_reversal_info_popup_close_btn)
                popupBuilder.show()
            }
            else -> {
                // Replaces the text only while it holds at most 4 characters and the full id is
                // longer. With id ABC12345 and 2345 shown, the first click shows ABC12345 and sets
                // the label; later clicks see 8 characters and change nothing.
                if (
                    orderItem.orderId.length > 4
                    && orderStatusView.binding.bigOrderId.text.toString().length <= 4) {
                    orderStatusView.binding.bigOrderId.text = orderItem.orderId
                    orderStatusView.binding.tvOrderID.setText(orderStatusView.context.getText(R.string.order_status_order_id))
                }
            }
        }
    }

    companion object {
        const val COPY_ORDER_ID = 0

        const val ORDER_INFO_TOOLTIP = 1
    }
}
