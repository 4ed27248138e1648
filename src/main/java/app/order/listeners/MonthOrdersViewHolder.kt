/*
 * Binds one month of orders. It sets the month-year title and the saved bag count, then builds a
 * nested vertical list whose rows are drawn by OrderListItemAdapter using the shared click
 * callback.
 */
package app.order.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerScreenBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import animation.DateFormatter
import app.listadapter.BindingItemViewHolder
import app.listadapter.ListItem

class MonthOrdersViewHolder(
  private val binding: RecyclerScreenBinding,
  private val itemClickedCallback: ContextAwareInitializer,
) : BindingItemViewHolder(binding, itemClickedCallback) {
  override fun bind(item: ListItem?) {
    // Returns without binding when the item or its payload is null; a non-null payload of another
    // type throws a cast exception here.
    val monthData = item?.payload as MonthlyOrders? ?: return
    with(binding) {
      // Month and year are both forced non-null, so a payload missing either one throws.
      titleTv.text = DateFormatter.formatMonthYear(monthData.month!!, monthData.year!!)
      tvMagicBagsSaved.text =
        tvMagicBagsSaved.context.getString(R.string.order_list_magic_bags_saved).format(
          monthData.magicBagCount,
        )
      recyclerView.setHasFixedSize(true)
      // A new nested adapter is built on every bind, and a null order list shows as an empty list.
      recyclerView.adapter =
        OrderListItemAdapter(
          itemClickedCallback, monthData.orderList.orEmpty(),
        )
      recyclerView.layoutManager =
        LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    }
  }

  override fun recycle() {
    // nothing
  }
}
