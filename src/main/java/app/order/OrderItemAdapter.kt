/*
 * RecyclerView adapter whose items are themselves the item views. The view type comes from the
 * item's class, and onCreateViewHolder hands back the stored item itself. The companion fields
 * record, for each type, the last position whose type was requested. onCreateViewHolder therefore
 * relies on getItemViewType having run for a position before a holder of that type is made.
 * Binding ignores the position and binds the same order, if any, to every holder.
 */
package app.order

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.mapping.OrderCollectionReminderCard
import app.model.mapping.OrderItemView
import app.model.mapping.OrderOverviewModule
import app.model.mapping.OrderRatingView
import app.model.mapping.OrderStatusView
import app.model.mapping.WhatsNextView
import com.app.tgtg.model.remote.Order

class OrderItemAdapter : RecyclerView.Adapter<OrderItemViewHolder>() {

    /**
     * The defaults assume status, overview, reminder, next-steps and rating items at positions 0
     * to 4; getItemViewType overwrites them.
     */
    companion object {
        var headerPosition = 0
        var ordersPosition = 1
        var cancelledPosition = 2
        var footerPosition = 3
        var infoPosition = 4
    }

    val items = ArrayList<OrderItemView>()
    var order: Order? = null

    fun setItems(views: ArrayList<OrderItemView>) {
        items.clear()
        items.addAll(views)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when {
            item is OrderStatusView -> {
                headerPosition = position
                0
            }
            item is OrderOverviewModule -> {
                ordersPosition = position
                1
            }
            item is OrderCollectionReminderCard -> {
                cancelledPosition = position
                2
            }
            item is WhatsNextView -> {
                footerPosition = position
                3
            }
            item is OrderRatingView -> {
                infoPosition = position
                4
            }
            else -> throw IllegalArgumentException("Invalid position $position")
        }

    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        if (order != null) {
            order?.let {
                holder.baseView.bind(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val baseView = when(viewType) {
            0 -> items[headerPosition]
            1 -> items[ordersPosition]
            2 -> items[cancelledPosition]
            3 -> items[footerPosition]
            4 -> items[infoPosition]
            else -> null
        }

        return OrderItemViewHolder(baseView!!)
    }

    override fun getItemCount() = items.size
}
