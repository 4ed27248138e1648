/*
 * Binds the store's items into rows of a RecyclerView list. ZenmeLixCallback fills items with
 * available ones first and sold-out ones after, and sets firstUnavailableIndex to where the second
 * group starts. onCreateViewHolder inflates one row layout and wraps its views in a
 * ShapeModelHolder. onBindViewHolder fills that row from items[position], choosing headers,
 * colours, the divider and the stock badge from the item and its position. Each
 * StoreItemViewHolder keeps a reference back to this adapter, so its click handler can read
 * activity and storeId.
 */
package app.zenmelix

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import androidx.viewbinding.ViewBindings
import colors.ContextColors
import app.databinding.ShapeModelHolder
import animation.DateFormatter
import app.locale.PriceFormatter
import app.discover.view.DimensionUtils

class StoreItemAdapter(
    activity: FragmentActivity,
    val storeId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled and cleared in place by ZenmeLixCallback, which then calls notifyDataSetChanged; the
     * adapter itself only reads it.
     */
    val items: ArrayList<Item> by lazy { arrayListOf() }
    /**
     * Kept as an Activity for the view holder's navigation call and for the stock text of sold-out
     * rows.
     */
    val activity: Activity = activity

    // Position where the sold-out section starts, -1 if there is none
    var firstUnavailableIndex = -1

    /**
     * Every row uses the same layout, so viewType is ignored. Each lookup first stores its id in
     * missingId, so when a lookup returns null the exception names exactly that view. The root is
     * cast to ConstraintLayout and passed twice to ShapeModelHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.store_preview_item_list, parent, false)
        var missingId = R.id.arrow
        val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as ImageView?
        if (arrow != null) {
            missingId = R.id.border
            val border = ViewBindings.findChildViewById(view, R.id.border) as View?
            if (border != null) {
                missingId = R.id.header
                val header = ViewBindings.findChildViewById(view, R.id.header) as TextView?
                if (header != null) {
                    missingId = R.id.itemInfo
                    val itemInfo = ViewBindings.findChildViewById(view, R.id.itemInfo) as TextView?
                    if (itemInfo != null) {
                        missingId = R.id.itemName
                        val itemName = ViewBindings.findChildViewById(view, R.id.itemName) as TextView?
                        if (itemName != null) {
                            missingId = R.id.itemPrice
                            val itemPrice = ViewBindings.findChildViewById(view, R.id.itemPrice) as TextView?
                            if (itemPrice != null) {
                                missingId = R.id.llItemInfo
                                val llItemInfo = ViewBindings.findChildViewById(view, R.id.llItemInfo) as LinearLayout?
                                if (llItemInfo != null) {
                                    missingId = R.id.logo
                                    val logo = ViewBindings.findChildViewById(view, R.id.logo) as ImageView?
                                    if (logo != null) {
                                        val root = view as ConstraintLayout
                                        missingId = R.id.rlStoreLogo
                                        val rlStoreLogo = ViewBindings.findChildViewById(view, R.id.rlStoreLogo) as RelativeLayout?
                                        if (rlStoreLogo != null) {
                                            missingId = R.id.stockIcon
                                            val stockIcon = ViewBindings.findChildViewById(view, R.id.stockIcon) as TextView?
                                            if (stockIcon != null) {
                                                val binding = ShapeModelHolder(
                                                    root, arrow, border, header, itemInfo, itemName,
                                                    itemPrice, llItemInfo, logo, root, rlStoreLogo, stockIcon
                                                )
                                                return StoreItemViewHolder(this, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Rows are recycled, so every bind resets each view property it touches instead of relying on
     * what the previous item left: the header is hidden, the border shown, and the colours and
     * stock badge are reassigned. The holder's item is replaced too, so a click acts on the item
     * now shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val storeItemViewHolder = holder as StoreItemViewHolder
        val item = items[position]
        storeItemViewHolder.item = item
        val binding = storeItemViewHolder.binding
        DimensionUtils.clearImage(binding.logo)
        // An empty cover URL gets a transparent image, so a reused row shows no picture of its
        // own.
        if (DimensionUtils.isTextEmpty(item.information.coverPicture.currentUrl)) {
            binding.logo.setImageResource(android.R.color.transparent)
        } else {
            DimensionUtils.loadImage(item.information.coverPicture.currentUrl, binding.logo)
        }
        binding.header.visibility = View.GONE
        binding.border.visibility = View.VISIBLE
        binding.itemName.text = DimensionUtils.getItemName(
            storeItemViewHolder.itemView.context, item
        )
        binding.itemName.visibility = View.VISIBLE
        val pickupText = DateFormatter.formatPickupInterval(
            storeItemViewHolder.itemView.context, item.pickupInterval, item.itemState, false
        )
        // Sold-out and sales-ended items show their stock text in place of the pickup window
        // computed above.
        binding.itemInfo.text =
            if (item.itemState == ItemState.SOLD_OUT || item.itemState == ItemState.SALES_ENDED) {
                DimensionUtils.getStockText(activity, item, true)
            } else {
                pickupText
            }
        binding.itemPrice.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        // Available rows use neutral_80 for the name and primary_30 for the price; unavailable
        // rows grey out both to neutral_70.
        if (DimensionUtils.isAvailable(item)) {
            binding.itemName.setTextColor(
                ContextColors.getColor(
                    storeItemViewHolder.itemView.context,
                    R.color.neutral_80
                )
            )
            binding.itemPrice.setTextColor(
                ContextColors.getColor(
                    storeItemViewHolder.itemView.context,
                    R.color.primary_30
                )
            )
            // Only the first row gets the "more from this store" title, and only when it is
            // available; an unavailable first row falls through to the sold-out check below.
            if (position == 0) {
                binding.header.visibility = View.VISIBLE
                binding.header.text = binding.header.context.getString(
                    R.string.store_view_more_from_this_store_title
                )
            }
        } else {
            binding.itemName.setTextColor(
                ContextColors.getColor(
                    storeItemViewHolder.itemView.context,
                    R.color.neutral_70
                )
            )
            binding.itemPrice.setTextColor(
                ContextColors.getColor(
                    storeItemViewHolder.itemView.context,
                    R.color.neutral_70
                )
            )
        }
        // The last row has no divider below it.
        if (position == items.size - 1) {
            binding.border.visibility = View.GONE
        }
        // Runs after the first-row check, so it overrides that title when both match. Example:
        // items [a1, a2, a3, s1, s2] with firstUnavailableIndex 3 put a header above rows 0 and 3
        // and hide the border of row 4.
        if (position == firstUnavailableIndex) {
            binding.header.visibility = View.VISIBLE
            binding.header.text = binding.header.context.getString(
                R.string.store_view_more_sold_out_from_this_store_title
            )
        }
        storeItemViewHolder.itemView.setOnClickListener(storeItemViewHolder)
        // Badge rule: hidden when both interval ends exist and DateFormatter.isPast reports the
        // start as not past; otherwise hidden when the item is AVAILABLE with at least 5 left;
        // otherwise shown with stock text and background. Example: an AVAILABLE item with a past
        // start shows the badge with 3 left but not with 5.
        if (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null
            && !DateFormatter.isPast(item.pickupInterval.intervalStart)
        ) {
            binding.stockIcon.visibility = View.GONE
        } else if (item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
            binding.stockIcon.visibility = View.GONE
        } else {
            binding.stockIcon.visibility = View.VISIBLE
            binding.stockIcon.text = DimensionUtils.getStockText(
                storeItemViewHolder.itemView.context, item
            )
            binding.stockIcon.background = DimensionUtils.getStockBackground(
                storeItemViewHolder.itemView.context, item
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
