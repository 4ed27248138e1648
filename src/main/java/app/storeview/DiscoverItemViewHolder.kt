/*
 * Holds one store item view in a list and opens that item's details screen when it is tapped,
 * using the owning adapter's source tag and screen name.
 */
package app.storeview

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import app.store.StoreItemView
import navigation.openItemDetails

/**
 * ViewHolder class for displaying an item view in the list of discover items.
 */
class DiscoverItemViewHolder(
    private val adapter: StoreItemAdapter,
    val discoverItemView: StoreItemView
): RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {
    /**
     * Requires an Activity context and an Item in the view; searchEntity gets the adapter's screen
     * name, while screenName is fixed.
     */
    override fun onClick(v: View) {
        (itemView.context as Activity).openItemDetails(
            (discoverItemView.item as Item).information.itemId,
            null,
            "STORE",
            sourceTag = adapter.getSourceTag(),
            screenName = "Screen_Store",
            searchEntity = adapter.getScreenName()
        )
    }
    init {
        discoverItemView.setOnClickListener(this)
    }
}
