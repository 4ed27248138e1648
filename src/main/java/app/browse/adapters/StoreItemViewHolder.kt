/*
 * Holds one row of a multi-store list and, when tapped, forwards its items to the owning adapter's
 * listener, which must be a BrowseMapFragment or the cast throws.
 */
package app.browse.adapters

import android.app.Activity
import android.support.v4.media.b_2
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.listeners.BrowseMapFragment
import app.discover.view.DimensionUtils
import com.app.tgtg.model.remote.item.response.Item

class StoreItemViewHolder(
    private val owner: MultipleStoreItemAdapter,
    private val binding: b_2
) : RecyclerView.ViewHolder(
    binding.b as RelativeLayout
), View.OnClickListener {
    var items: List<Item>? = null

    override fun onClick(v: View) {
        // Nothing happens when no items are set or the context check fails.
        if (items != null && DimensionUtils.isContextValid(itemView.context)) {
            val activity = dagger.hilt.android.internal.managers.g_2.b(itemView.context) as Activity
            items?.let { items ->
                if (items.size > 1) {
                    owner.listener?.let { (it as BrowseMapFragment).showZenmeLix(items[0]) }
                } else {
                    owner.listener?.let { (it as BrowseMapFragment).openItemDetails(items[0]) }
                }
            }
        }
    }
}
