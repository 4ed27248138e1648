/*
 * Feeds the swipeable cards on the map, one card per group of items that share an item position.
 * setItems rebuilds the groups and redraws everything. getItemViewType picks a single-store or
 * multi-store card for each group, and onCreateViewHolder maps that choice back to a view class.
 * Binding hands each card its whole group, the shared listener and an index-of-total counter.
 */
package app.browse.adapters

import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.list.MapItemView
import app.browse.list.MultipleStoreView
import app.browse.list.SingleStoreView
import app.browse.list.SubItemActionListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class MapItemsAdapter(
    private val subItemActionListener: SubItemActionListener
) :
    RecyclerView.Adapter<DiscoverItemViewHolder>() {

    val items = ArrayList<List<Item>>()

    fun setItems(listItems: ArrayList<Item>) {
        items.clear()
        // Drop repeated item ids, then group the items that share a map position
        val uniqueItems = ArrayList<Item>()
        // A repeated itemId keeps only its first occurrence, because HashSet.add returns false for
        // repeats, including a second null id.
        val seenIds = HashSet<String?>()
        listItems.forEach { item ->
            if (seenIds.add(item.information.itemId)) {
                uniqueItems.add(item)
            }
        }
        // groupBy keeps the order in which positions first appear. Example: A(id 1, pos p), B(id
        // 2, pos p) and C(id 1, pos q) drop C as a repeat and give one group [A, B].
        items.addAll(uniqueItems.groupBy { it.itemPosition }.values.toList())
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Counts distinct store ids in the group on every call, so two items from one store still
        // get the single-store card.
        val storeItemsMap = LinkedHashMap<String?, ArrayList<Item>>()
        items[position].forEach {
            val key = it.store.store_id
            storeItemsMap.getOrPut(key) { ArrayList() }
                .add(it)
        }
        val showMultipleView = (storeItemsMap.values.size > 1)
        // Layout resource ids double as view type keys.
        return if (showMultipleView) {
            com.app.tgtg.R.layout.item_list_map_multiple_store
        } else {
            com.app.tgtg.R.layout.item_list_map_single_store
        }
    }

    override fun onBindViewHolder(holder: DiscoverItemViewHolder, position: Int) {
        holder.discoverItemView.item = items[position]
        holder.discoverItemView.subItemActionListener = subItemActionListener

        when (val view = holder.discoverItemView) {
            is SingleStoreView -> {
                // The counter shows this card's 1-based index and the number of groups; for
                // example, position 0 of 5 groups formats with 1 and 5.
                val count = items.size
                (view.binding.tvSingleItemCounter as TextView).text = view.context
                    .getString(R.string.browse_map_store_counter)
                    .format(position + 1, count)
            }

            is MultipleStoreView -> {
                val count = items.size
                (view.binding.tvMultipleItemCounter as TextView).text = view.context
                    .getString(R.string.browse_map_store_counter)
                    .format(position + 1, count)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverItemViewHolder {
        val view: MapItemView
        when (viewType) {
            com.app.tgtg.R.layout.item_list_map_single_store -> {
                view = SingleStoreView(parent.context)
            }
            com.app.tgtg.R.layout.item_list_map_multiple_store -> {
                view = MultipleStoreView(parent.context)
            }
            else -> {
                view = SingleStoreView(parent.context)
            }
        }
        return DiscoverItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
