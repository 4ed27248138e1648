/*
 * On a long press, the OrderActivity behind the view's context copies the order id, and true is
 * returned to consume the press; any other context type fails the cast.
 */
package app.model.mapping

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

internal class OrderIdLongClickListener(
    private val orderItem: OrderStatusView,
    private val order: Order
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val context: OrderActivity = orderItem.context as OrderActivity
        context.copyOrderId(order.orderId)
        return true
    }
}
