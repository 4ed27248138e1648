/*
 * Backs a RecyclerView of DisplayedParameters entries and wraps every row view in a
 * DiscoverItemHolder. submitItems replaces the list through DiffUtil and puts two ParcelableFlag
 * placeholders in place of an empty list. getItemViewType maps those placeholders to the
 * empty-favorites layout and every other entry to the store layout. The holders read the click and
 * favorite listeners at tap time, so the listeners can be set after the holders exist.
 */
package app.discover2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.DisplayedParameters
import app.model.ParcelableFlag
import com.app.tgtg.R
import util.ActionConsumer

class DiscoverStoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<DisplayedParameters>()

    /**
     * Both are lateinit and set only by submitItems, so reading either one before the first call
     * throws.
     */
    lateinit var displayType: String
    lateinit var fillerType: String

    var clickListener: ActionConsumer? = null

    var favoriteClickListener: ActionConsumer? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: DiscoverItemView = when (viewType) {
            R.layout.discover_empty_favorite_view -> app.discover2.EmptyFavoritesView(context)
            R.layout.discover_store_view -> app.discover2.DiscoverItemView2(context)
            R.layout.store_view_item_view -> app.store.StoreItemView(context)
            else -> app.discover2.DiscoverItemView2(context)
        }
        return app.discover2.DiscoverItemHolder(
            this,
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as app.discover2.DiscoverItemHolder).let { vh ->
            vh.discoverItemView.item = items[position]

            (vh.discoverItemView as? app.store.StoreItemView)?.let {
                val binding = it.binding
                (binding.bottomRightSize as android.view.View).visibility = android.view.View.VISIBLE
                (binding.topEdge as android.view.View).visibility = android.view.View.VISIBLE
                (binding.topLeftSize as android.view.View).minimumHeight = app.discover.view.DimensionUtils.dpToPx(84)

                // Flags the entries of the last group of three: size 6 flags positions 3 to 5,
                // size 5 flags positions 3 and 4, and size 7 flags only position 6.
                if (this.items.size % 3 == 0) {
                    it.setItemWidth(
                        position == this.items.size - 1 || position == this.items.size - 2 || position == this.items.size - 3
                    )
                } else if (this.items.size % 3 == 2) {
                    it.setItemWidth(position == this.items.size - 1 || position == this.items.size - 2)
                } else {
                    it.setItemWidth(position == this.items.size - 1)
                }
            }
        }
    }

    fun submitItems(
        displayType: String, fillerType: String, items: List<DisplayedParameters>?
    ) {
        this.displayType = displayType
        this.fillerType = fillerType

        // A null list leaves the rows untouched, but the two types above are still updated.
        items?.let { loc ->
            val mutableItems = loc.toMutableList()
            if (mutableItems.isEmpty()) {
                mutableItems.add(ParcelableFlag(true))
                mutableItems.add(ParcelableFlag(false))
            }

            // The callback holds this.items itself as the old list, so the diff must be computed
            // before clear and addAll change it. Updates are dispatched only after the new
            // contents are in place.
            val diff = DiffUtil.calculateDiff(ItemDiffCallback(this.items, mutableItems))
            this.items.clear()
            this.items.addAll(mutableItems)
            diff.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (this.items[position] is ParcelableFlag==true) {
            R.layout.discover_empty_favorite_view
        } else {
            R.layout.discover_store_view
        }
    }
}
