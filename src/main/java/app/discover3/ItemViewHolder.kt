/*
 * Holds one DiscoverItemView2 row: tapping the row passes the bound Item's id to
 * ActivityHelper.openItem, and favorite clicks go to an ActionDispatcher built with kind 9 and
 * this holder.
 */
package app.discover3

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.discover2.DiscoverItemView
import app.discover2.DiscoverItemView2
import app.image.loader.ActionDispatcher
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import helpers.ActivityHelper

class ItemViewHolder(
    val adapter: ItemAdapter,
    discoverItemView: DiscoverItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    /**
     * The view passed in must be a DiscoverItemView2, or construction throws ClassCastException.
     */
    val discover: DiscoverItemView2 = discoverItemView as DiscoverItemView2

    init {
        discoverItemView.setOnClickListener(this)
        discoverItemView.favoriteOnClickLister = (
            ActionDispatcher(9, this)
        )
    }

    override fun onClick(v: View) {
        val item = discover.item
        // Taps are ignored when the bound value is null or not an Item.
        if (item is Item) {
            // The "MANUFACTURER" type is passed only for manufacturer items, null otherwise, and
            // the source is always tagged "Sold_Out".
            ActivityHelper.openItem(
                    itemView.context as Activity,
                    item.information.itemId,
                    null,
                    if (item.itemType == ItemType.MANUFACTURER) "MANUFACTURER" else null,
                    from = "Sold_Out"
            )
        }
    }
}
