/*
 * Feeds a fixed list of items to a horizontal grid of StoreItemView cells and passes its source
 * tag and screen name on to each cell's tap handler.
 */
package app.storeview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.store.StoreItemView
import app.model.DisplayedParameters

class StoreItemAdapter(
    private val items: List<DisplayedParameters>,
    private val sourceTag: String?,
    private val screenName: String?
): RecyclerView.Adapter<DiscoverItemViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverItemViewHolder {
        val itemView = StoreItemView(parent.context)
        return DiscoverItemViewHolder(this, itemView)
    }

    override fun onBindViewHolder(holder: DiscoverItemViewHolder, position: Int) {
        holder.discoverItemView.apply {
            item = items[position]
            // Flags the items in the last column of a two-row grid: with 4 items, positions 2 and
            // 3 are flagged; with 5 items, only position 4.
            if (items.size % 2 == 0) {
                setItemWidth(position == items.lastIndex || position == items.lastIndex - 1)
            } else {
                setItemWidth(position == items.lastIndex)
            }
        }
    }

    fun getSourceTag() = sourceTag
    fun getScreenName() = screenName
}
