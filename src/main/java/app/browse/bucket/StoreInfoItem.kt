/*
 * Adapter row that shows one store's cover image, logo, name, branch and formatted distance in a
 * StoreViewHolder. On each bind it clears both images through DimensionUtils before loading the
 * current URLs, and it hides the name or branch view when that text is empty. Because visibility
 * and text are set in both branches, a reused holder shows only this store's fields.
 */
package app.browse.bucket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import app.discover.view.DimensionUtils
import app.locale.PriceFormatter
import adapter.AdapterDelegate

class StoreInfoItem(private val storeInfo: StoreInformation?) : AdapterDelegate<RecyclerView.ViewHolder>() {

    override val type: Int get() {
        return R.id.browse_supermarket_list_item
    }

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return StoreViewHolder(itemView)
    }

    override val layoutRes: Int get() {
        return R.layout.supermarket_list_item_view
    }

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as StoreViewHolder
        super.bindView(holder, payloads)
        // A null storeInfo binds nothing beyond the base class.
        if (storeInfo != null) {
            var url = storeInfo.coverImage.currentUrl
            DimensionUtils.clearImage(viewHolder.coverImage)
            DimensionUtils.loadCoverImage(url, viewHolder.coverImage)
            url = storeInfo.logoPicture.currentUrl
            DimensionUtils.clearImage(viewHolder.logo)
            DimensionUtils.loadLogoImage(url, viewHolder.logo)

            if (DimensionUtils.isEmptyText(storeInfo.storeName)) {
                viewHolder.storeName.visibility = View.GONE
            } else {
                viewHolder.storeName.text = storeInfo.storeName
                // Visibility is set back to VISIBLE because a recycled holder may have been hidden
                // by an earlier empty name.
                viewHolder.storeName.visibility = View.VISIBLE
            }

            if (DimensionUtils.isEmptyText(storeInfo.branch)) {
                viewHolder.branchName.visibility = View.GONE
            } else {
                viewHolder.branchName.text = storeInfo.branch
                viewHolder.branchName.visibility = View.VISIBLE
            }
            viewHolder.distance.text = PriceFormatter.formatDistance(storeInfo.distance)
            // The accessibility text joins name, branch and formatted distance, each followed by a
            // "... " separator, including after the last part.
            viewHolder.view.contentDescription = storeInfo.storeName + "... " + storeInfo.branch + "... " + PriceFormatter.formatDistance(storeInfo.distance) + "... "
        }
    }
}
