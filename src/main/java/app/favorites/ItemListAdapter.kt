/*
 * Creates the row views for the favorites list on top of the paginated base adapter, which holds
 * the items and the callback. Item rows get an ItemViewHolder bound to the item layout, and a view
 * type of 0 gets the loading row.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractItemDetailBinding
import app.databinding.SimpleViewBinding
import app.listadapter.ListItem
import app.listadapter.LoadItemViewHolder
import app.listadapter.PaginatedListAdapter
import com.app.tgtg.R

class ItemListAdapter(
    val itemChangedCallback: FavoritesScreen,
    items: ArrayList<ListItem>?
) :
    PaginatedListAdapter(
        itemChangedCallback,
        items
    ) {

    /**
     * The branches are matched in order, so if itemTypeBase were also 0 the item branch would take
     * that type. Each holder inflates its layout with attachToRoot false, leaving the RecyclerView
     * to attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            itemTypeBase -> {
                ItemViewHolder(
                    DataBindingUtil.inflate<AbstractItemDetailBinding>(
                        LayoutInflater.from(parent.context), R.layout.list_item_view, parent, false, null
                    ),
                    itemChangedCallback
                )
            }
            0 -> {
                LoadItemViewHolder(
                    DataBindingUtil.inflate<SimpleViewBinding>(
                        LayoutInflater.from(parent.context), R.layout.recycler_item_loading, parent, false, null
                    )
                )
            }
            else -> {
                // Any view type other than itemTypeBase or 0 fails at creation time rather than
                // producing an empty row.
                throw IllegalStateException("view not set")
            }
        }
}
