/*
 * Holds direct references to every child view of one browse list row. Each reference is looked up
 * once by id when the holder is created, so a delegate such as StoreItemDelegate can set text,
 * colors and visibility on each bind without repeating findViewById.
 */
package app.browse.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

/**
 * The root view stays public so binders can reach its context and set properties on the whole row,
 * such as its content description.
 */
class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val storeName: TextView = view.findViewById(R.id.storeName)
    val itemName: TextView = view.findViewById(R.id.itemName)
    val price: TextView = view.findViewById(R.id.tvPrice)
    val oldPrice: TextView = view.findViewById(R.id.tvOldPrice)
    val favIcon: FavoriteIconView = view.findViewById(R.id.favIcon)
    /**
     * Shown for any item that has dynamic price info, whether or not it is available.
     */
    val dynamicPricingIcon: AppCompatImageView = view.findViewById(R.id.dynamicPricingImageView)
    /**
     * Unlike the icon above, this tag is shown only when the item has dynamic price info and is
     * also available.
     */
    val dpTagLayout: ConstraintLayout = view.findViewById(R.id.dpTagItemList)
    val ratingIcon: ImageView = view.findViewById(R.id.ratingIcon)
    val ratingText: TextView = view.findViewById(R.id.itemRating)
    val distanceSeparator: View = view.findViewById(R.id.distanceSeparator)
    val space: View = view.findViewById(R.id.space)
    val stockText: TextView = view.findViewById(R.id.tvStockText)
    val stockLayout: LinearLayout = view.findViewById(R.id.stockLayout)
    val pickupTimes: TextView = view.findViewById(R.id.tvPickupTimes)
    val distance: TextView = view.findViewById(R.id.distance)
    val newBadge: TextView = view.findViewById(R.id.tvNew)
    val coverImage: ImageView = view.findViewById(R.id.ivStoreCoverImage)
    val gradient: LinearLayout = view.findViewById(R.id.gradient)
    val logoImage: ImageView = view.findViewById(R.id.ivStoreLogo)
}
