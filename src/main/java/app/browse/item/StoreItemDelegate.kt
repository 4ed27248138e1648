/*
 * Binds one store item into a recycled browse list row. bindView fills every field of the
 * ItemViewHolder: images, names, pickup time, price, stock status, distance, rating and a spoken
 * description. It then applies overrides for charity and dynamic-priced items. Each view's
 * visibility and color is set on every bind in both branches, so values left over from an earlier
 * item do not show through. Favorite taps are passed to the changeFavorite callback with the bound
 * item, and layoutRes and type tell the adapter which layout and view type this delegate serves.
 */
package app.browse.item

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import colors.ContextColors
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import drawables.DrawableUtils
import formatting.formatDistance
import formatting.formatPrice
import itemutils.getItemName
import itemutils.getStockBackground
import itemutils.getStockColor
import itemutils.getStockText
import itemutils.isAvailable
import itemutils.isBlankText
import itemutils.loadImage
import itemutils.loadLogo
import itemutils.resetImage
import animation.DateFormatter
import pickuptime.daysUntil
import pickuptime.formatPickupTime
import pickuptime.getPickupText
import pickuptime.isEmptyOrNull
import pickuptime.isToday
import pickuptime.isTomorrow
import pickuptime.parseDate
import app.ui.ViewUtils
import java.text.DecimalFormat

/**
 * item may be null; in that case bindView sets nothing beyond the base call, and the row keeps
 * whatever it showed before.
 */
class StoreItemDelegate(
    val item: Item?,
    val changeFavorite: (Item) -> Unit
) : AdapterDelegate<ItemViewHolder>() {

    override fun getViewHolder(v: View): ItemViewHolder {
        return ItemViewHolder(v)
    }

    override fun bindView(
        holder: ItemViewHolder,
        payloads: List<Any>
    ) {
        super.bindView(holder, payloads)
        item?.let { item ->

            val coverImageUrl = item.information.coverPicture.currentUrl
            // The old image is cleared before loading so a recycled row does not show the previous
            // item's cover while the new one loads.
            holder.coverImage.resetImage()
            loadImage(coverImageUrl, holder.coverImage)

            val logoImageUrl = item.logoPicture.currentUrl
            holder.logoImage.resetImage()
            loadLogo(logoImageUrl, holder.logoImage)

            val storeNameAndBranch = item.store.storeNameAndBranch
            holder.storeName.apply {
                // A blank store name hides the view, so the row layout closes the gap instead of
                // showing an empty line.
                if (storeNameAndBranch.isBlankText()) {
                    visibility = View.GONE
                } else {
                    text = storeNameAndBranch
                    visibility = View.VISIBLE
                }
            }

            holder.itemName.apply {
                text = holder.view.context.getItemName(item)
                visibility = View.VISIBLE
            }

            val pickupInterval = item.pickupInterval
            val itemState = item.itemState
            holder.pickupTimes.apply {
                visibility = View.VISIBLE
                // The closed label is used when the item is inactive today or either end of the
                // interval is missing. Otherwise a start that falls today or tomorrow gets the
                // matching prefixed string around the formatted interval, and any other date falls
                // back to getPickupText.
                text = if (itemState != ItemState.INACTIVE_TODAY && pickupInterval.intervalStart != null && pickupInterval.intervalEnd != null) {
                    if (pickupInterval.intervalStart!!.isToday()) {
                        holder.view.context.getString(R.string.discover_pickup_time_today)
                            .format(holder.view.context.formatPickupTime(pickupInterval))
                    } else if (pickupInterval.intervalStart!!.isTomorrow()) {
                        holder.view.context.getString(R.string.discover_pickup_time_tomorrow)
                            .format(holder.view.context.formatPickupTime(pickupInterval))
                    } else {
                        holder.view.context.getPickupText(
                            pickupInterval,
                            itemState,
                            true
                        )
                    }
                } else {
                    holder.view.context.getString(R.string.store_item_label_closed)
                }

                // The color depends only on the start value: a missing or empty start gives the
                // muted neutral color, even when the text is the closed label for another reason.
                setTextColor(
                    ContextColors.getColor(
                        context,
                        if (pickupInterval.intervalStart.isEmptyOrNull()) {
                            R.color.neutral_80
                        } else {
                            R.color.primary_30
                        }
                    )
                )
            }

            holder.price.apply {
                text = item.information.displayPrice.formatPrice(1)
                // Unavailable items get a muted price color, matching the lower image alpha set
                // further down.
                setTextColor(ContextColors.getColor(holder.view.context, if (item.isAvailable) R.color.primary_30 else R.color.neutral_60))
            }

            holder.favIcon.apply {
                this.updateIcon(item.favorite, false, false)
            }

            val interval = item.pickupInterval
            // A start date that is set and not near gives a "collection in N days" badge on a
            // white background. This takes precedence over stock status, so a far-off item never
            // shows its stock count here.
            if (interval.intervalStart != null && !interval.intervalStart.isEmptyOrNull() &&
                !DateFormatter.isNearDate(interval.intervalStart)) {
                holder.stockText.apply {
                    text = holder.view.context.getString(R.string.discover_bucket_collection_in_certain_date).format(
                        daysUntil(interval.intervalStart.parseDate()).toString()
                    )
                    setTextColor(ContextColors.getColor(holder.view.context, R.color.primary_40))
                }
                holder.stockLayout.apply {
                    background = DrawableUtils.getDrawable(holder.view.context, R.drawable.item_view_status_white)
                    visibility = View.VISIBLE
                }
            } else if (item.itemsAvailable >= 5 && item.itemState == ItemState.AVAILABLE) {
                holder.stockLayout.visibility = View.GONE
            } else {
                holder.stockText.apply {
                    // Text, color and background all come from the item, so low stock and other
                    // states each get their own badge style.
                    text = holder.view.context.getStockText(item, false)
                    setTextColor(ContextColors.getColor(holder.view.context, getStockColor(item, false)))
                }
                holder.stockLayout.apply {
                    background = holder.view.context.getStockBackground(item, false)
                    visibility = View.VISIBLE
                }
            }

            holder.newBadge.isVisible = item.itemIsNew

            val priceValue = item.information.displayValue
            holder.oldPrice.apply {
                // A missing value or a value of zero minor units hides the struck-through regular
                // price.
                if (priceValue != null && priceValue.minorUnits != 0) {
                    text = item.information.displayValue.formatPrice(1)
                    visibility = View.VISIBLE
                    val strikeThough = Paint.STRIKE_THRU_TEXT_FLAG
                    // The flag is OR-ed into the existing paint flags so other paint settings on
                    // the view are kept.
                    paintFlags = paintFlags or strikeThough
                } else {
                    visibility = View.GONE
                }
            }
            // Unavailable items are dimmed to 40% on both the cover and its gradient overlay so
            // the two fade together.
            val imageAlpha = if (item.isAvailable) 1f else 0.4f
            holder.coverImage.alpha = imageAlpha
            holder.gradient.alpha = imageAlpha

            holder.distance.apply {
                text = item.distance.formatDistance()
                // A distance of exactly 0.0 hides the distance view; the rating block below uses
                // the same test to hide the separator.
                if (item.distance == 0.0) {
                    ViewUtils.setVisible(this, false)
                } else {
                    ViewUtils.setVisible(this, true)
                }
            }

            if (item.information.averageOverallRating != null) {
                ViewUtils.setVisible(holder.ratingText, true)
                ViewUtils.setVisible(holder.ratingIcon, true)
                ViewUtils.setVisible(holder.distanceSeparator, true)
                ViewUtils.setVisible(holder.space, true)
                // The pattern has an optional integer digit and one fixed decimal: 4.0 gives
                // "4.0", 4.26 gives "4.3" and 0.5 gives ".5".
                holder.ratingText.text = DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)
                // The separator and space sit between rating and distance, so they show only when
                // a rating exists and the distance is not 0.0.
                if (item.distance == 0.0) {
                    ViewUtils.setVisible(holder.distanceSeparator, false)
                    ViewUtils.setVisible(holder.space, false)
                } else {
                    ViewUtils.setVisible(holder.distanceSeparator, true)
                    ViewUtils.setVisible(holder.space, true)
                }
            } else {
                ViewUtils.setVisible(holder.ratingText, false)
                ViewUtils.setVisible(holder.ratingIcon, false)
                ViewUtils.setVisible(holder.distanceSeparator, false)
                ViewUtils.setVisible(holder.space, false)
            }
            // The click handler is reset on every bind so a recycled row reports the item it
            // currently shows, not an earlier one.
            ViewUtils.setOnClick(holder.favIcon) {
                changeFavorite(item)
            }
            // Spoken summary of the item for accessibility services
            holder.view.contentDescription = holder.view.context.let {
                // Each part ends with "... " so a screen reader pauses between parts. Unlike the
                // visible label, the store name is included here even when it is blank.
                val storeNameAndBranch = "${item.store.storeNameAndBranch}... "
                val itemName = "${it.getItemName(item)}... "
                // The dynamic pricing tag is spoken for any item with dynamic price info, matching
                // the icon rather than the availability-gated tag layout.
                val dynamicPrice = if (item.information.dynamicPriceInfo != null) "${it.getString(R.string.dynamic_pricing_tag)}... " else ""
                val stockText = "${it.getStockText(item, true)}... "
                val availablePickUpTimes = "${
                    it.getPickupText(
                        item.pickupInterval,
                        item.itemState,
                        false
                    )
                }... "
                val distance = "${item.distance.formatDistance()}... "
                val price = "${String.format(it.getString(R.string.voice_over_sale_price), item.information.displayPrice.formatPrice(1))}... "
                val regularPrice = "${String.format(it.getString(R.string.voice_over_regular_value), item.information.displayValue.formatPrice(1))}... "
                "$storeNameAndBranch$itemName$dynamicPrice$stockText$availablePickUpTimes$distance$price$regularPrice"
            }

            // This runs after the rating and old price blocks so charity items end with those
            // views hidden regardless of what those blocks set.
            if (item.itemType == ItemType.CHARITY) {
                holder.price.visibility = View.GONE
                holder.oldPrice.visibility = View.GONE
                holder.favIcon.visibility = View.GONE
                holder.ratingIcon.visibility = View.GONE
                holder.ratingText.visibility = View.GONE
                holder.distanceSeparator.visibility = View.GONE
                holder.space.visibility = View.GONE
            } else {
                holder.price.visibility = View.VISIBLE
                holder.favIcon.visibility = View.VISIBLE
            }

            // Despite its name, this holds a View visibility constant, not a boolean.
            val isDpItem = if (item.information.dynamicPriceInfo != null ) View.VISIBLE else View.GONE
            holder.dynamicPricingIcon.visibility = isDpItem

            holder.dpTagLayout.visibility = if (item.information.dynamicPriceInfo != null && item.isAvailable) View.VISIBLE else View.GONE
        }
    }

    override val layoutRes: Int get() {
        return R.layout.list_item_view
    }

    /**
     * The layout id used as the view type keeps this row type apart from the search-type row,
     * which uses its own id.
     */
    override val type: Int get() {
        return R.id.browse_list_item
    }

}
