/*
 * Shows order history grouped by month on top of PaginatedListAdapter. Items of the base view type
 * become MonthOrdersViewHolder rows, each with its own nested order list, and view type 0 becomes
 * a loading row. updateOrder changes matching orders inside the shared item list in place. It then
 * asks the adapter to redraw the month row that holds them, so that row's nested list is rebuilt
 * from the changed data.
 */
package app.order.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState
import app.listadapter.ListItem
import app.listadapter.LoadItemViewHolder
import app.listadapter.PaginatedListAdapter

/** This adapter is responsible to update the content of the recycler for the order list, grouped by month.  */
class OrderListMonthAdapter(
  private val itemChangedCallback: ContextAwareInitializer,
  private val items2: ArrayList<ListItem>?,
) : PaginatedListAdapter(
    itemChangedCallback,
    items2,
  ) {
  /** This method update a specific Order UI from the given params.  */
  fun updateOrder(
    orderId: String,
    rate: Int? = null,
    state: OrderState? = null,
  ) {
    // items2 and each month's orderList are forced non-null, and items without a payload are
    // skipped. Every order with a matching id is updated, and a null state or rate leaves that
    // field unchanged. For example, updateOrder(id, rate = 4) marks the order as rated, sets its
    // rating to 4 and notifies that month's position.
    items2!!.forEachIndexed { index, item ->
      if (item.payload == null) {
        return@forEachIndexed
      }
      (item.payload as MonthlyOrders).orderList!!.forEachIndexed { innerIndex, order ->
        if (order.orderId == orderId) {
          state?.run { order.state = this@run }
          rate?.run {
            order.isRated = true
            order.overallRating = this@run
          }
          // A month holding several matching orders is notified once for each match.
          this@OrderListMonthAdapter.notifyItemChanged(index)
        }
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    val vh =
      when (viewType) {
        itemTypeBase ->
          MonthOrdersViewHolder(
            DataBindingUtil
              .inflate(
                LayoutInflater.from(parent.context),
                R.layout.order_list_month_item,
                parent,
                false,
              ),
            itemChangedCallback,
          )

        // View type 0 inflates the loading row, and any type other than itemTypeBase or 0 throws.
        0 ->
          LoadItemViewHolder(
            DataBindingUtil.inflate(
              LayoutInflater.from(parent.context),
              R.layout.recycler_item_loading,
              parent,
              false,
            ),
          )
        else -> throw IllegalStateException("view not set")
      }
    return vh
  }
}
