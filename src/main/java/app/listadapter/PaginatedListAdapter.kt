/*
 * Backs a RecyclerView with a mutable ListItem list that grows page by page, adding a single
 * trailing loading row while a page loads. getItemViewType maps each item's ItemType2 to a number,
 * with 0 kept for the loading row, and bindItem casts the holder to the class that number implies,
 * so a subclass's onCreateViewHolder must build matching holders. showLoading and hideLoading
 * share isLoading, which keeps at most one loading row at the end, and hideLoading assumes that
 * row is still last.
 */
package app.listadapter

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.manufacturers.ItemInfoViewHolder
import com.adyen.checkout.qrcode.b_2

abstract class PaginatedListAdapter(
    adapterCallback: AdapterCallback,
    val items: ArrayList<ListItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type numbers start at 1 so that 0 stays free for the loading row.
     */
    val itemTypeBase: Int = 1
    val itemTypeExtra1: Int = 2
    val itemTypeExtra2: Int = 3
    val itemTypeExtra3: Int = 4
    val itemTypeExtra4: Int = 5

    /**
     * True from showLoading until hideLoading; getItemViewType reports 0 only while it is set.
     */
    var isLoading = false

    fun addItem(item: ListItem) {
        val count = items!!.size
        items.add(item)
        // Notifies from the old size: with 10 items, the new one is reported inserted at position
        // 10.
        notifyItemRangeInserted(count, 1)
    }


    fun addItems(newItems: List<ListItem>) {
        val count = items!!.size
        items.addAll(newItems)
        // With 10 items and 5 new ones, positions 10 to 14 are reported inserted.
        notifyItemRangeInserted(count, newItems.size)
    }

    fun showLoading() {
        // The guard keeps a repeated call from adding a second loading row.
        if (!isLoading) {
            items!!.add(ListItem(null, ItemType2.LOADING_ITEM))
            notifyItemInserted(items.size - 1)
        }
        isLoading = true
    }

    /** A page's load started on a worker thread: the loading row shows from the main thread, as views change only there. */
    fun onLoadStarted() {
        Handler(Looper.getMainLooper()).post { showLoading() }
    }

    /**
     * A null list shows as empty, though the add and loading methods throw on it through !!.
     */
    final override fun getItemCount(): Int = items?.size ?: 0

    final override fun getItemViewType(position: Int): Int {
        // A loading item yields 0 only while isLoading is set; otherwise it falls through to the
        // base type, as a null item does.
        return if (isLoading && items?.get(position)?.itemType == ItemType2.LOADING_ITEM) {
            0
        } else {
            when (items?.get(position)?.itemType) {
                ItemType2.ITEM_EXTRA_1 -> itemTypeExtra1
                ItemType2.ITEM_EXTRA_2 -> itemTypeExtra2
                ItemType2.ITEM_EXTRA_3 -> itemTypeExtra3
                ItemType2.ITEM_EXTRA_4 -> itemTypeExtra4
                else -> itemTypeBase
            }
        }
    }

    open fun bindItem(holder: BaseViewHolder, position: Int) {
        when (val viewType = getItemViewType(position)) {
            // Loading rows carry no data, so they are only recycled.
            0 -> holder.recycle()

            itemTypeBase -> {
                (holder as BindingItemViewHolder).bind(items?.get(position))
            }
            else -> {
                if (viewType == itemTypeExtra1) {
                    val buttonHolder = holder as ButtonViewHolder
                    items?.get(position)
                    // Extra-1 holders are taken to be ItemInfoViewHolder, and the whole row's root
                    // layout gets a b_2 click listener bound to that holder.
                    val itemInfoHolder = buttonHolder as ItemInfoViewHolder
                    itemInfoHolder.binding.rootLayout.setOnClickListener(b_2(9, itemInfoHolder))
                } else if (viewType == itemTypeExtra2) {
                    holder as HeaderViewHolder
                    items?.get(position)
                } else if (viewType == itemTypeExtra3) {
                    holder as ExtraViewHolder
                    items?.get(position)
                } else if (viewType == itemTypeExtra4) {
                    holder as ExtraTwoViewHolder
                    items?.get(position)
                }
            }
        }
    }

    fun hideLoading() {
        // With no items there is no loading row to remove, so only the flag is reset.
        if (items.isNullOrEmpty()) {
            isLoading = false
            return
        }
        if (isLoading) {
            // The loading row is taken to be the last one, since showLoading appended it.
            val index = items.size - 1
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        isLoading = false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder must extend BaseViewHolder, or this cast throws.
        holder as BaseViewHolder
        bindItem(holder, position)
    }
}
