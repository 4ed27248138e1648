/*
 * Fills one favorites row from an Item payload. It loads the images and sets the store and item
 * names, a pickup-time line, the price and regular value, a stock or collection badge, the
 * distance, the rating, a spoken content description and the tap handlers. Rows are reused, so
 * nearly every view is set in both branches of its condition, either shown with new content or
 * hidden. Some steps depend on earlier ones: the stock layout is shown before its branch may hide
 * it, and the New tag is set before the dynamic-pricing check may hide it again.
 */
package app.favorites

import android.graphics.Paint
import android.view.View
import androidx.databinding.ViewDataBinding
import animation.DateFormatter
import app.databinding.AbstractItemDetailBinding
import app.listadapter.BindingItemViewHolder
import app.listadapter.ListItem
import app.discover.view.DimensionUtils
import colors.ContextColors
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import java.text.DecimalFormat
import drawables.DrawableUtils
import app.locale.PriceFormatter
import app.ui.dispatch.SwitchLambda
import com.adyen.checkout.qrcode.b_2

class ItemViewHolder(
    itemBinding: AbstractItemDetailBinding,
    itemChangedCallback: FavoritesScreen
) : BindingItemViewHolder(itemBinding, itemChangedCallback) {

    val itemBinding: ViewDataBinding = itemBinding
    val pojoItemChangedCallback: FavoritesScreen = itemChangedCallback

    override fun bind(data: ListItem?) {

        // Returns without touching the row when the data or its payload is null. A payload that is
        // not an Item throws ClassCastException here.
        val pojo = (data?.payload ?: return) as Item
        // The field is typed as ViewDataBinding, so it is cast back to the concrete binding. When
        // the cast fails, bind returns before any view is changed.
        val listItemBinding = itemBinding as? AbstractItemDetailBinding ?: return
        // The same wrapper is used for binding and is handed to both click handlers below.
        val itemWithCallback = ItemWithCallback(pojo, listItemBinding, pojoItemChangedCallback)

        val item = itemWithCallback.item
        val coverPictureUrl = item.information.coverPicture.currentUrl
        // Each image view is reset before its load starts, so the reused row does not keep the
        // previous item's picture.
        DimensionUtils.resetImage(itemWithCallback.itemBinding.ivStoreCoverImage)
        DimensionUtils.loadCoverImage(coverPictureUrl, itemWithCallback.itemBinding.ivStoreCoverImage)

        val logoPictureUrl = item.logoPicture.currentUrl
        DimensionUtils.resetImage(itemWithCallback.itemBinding.ivStoreLogo)
        DimensionUtils.loadLogoImage(logoPictureUrl, itemWithCallback.itemBinding.ivStoreLogo)

        val hasBranch = DimensionUtils.isEmptyText(item.store.storeNameAndBranch)

        // The flag is true when isEmptyText reports the store name and branch empty, and in that
        // case the view is hidden instead of showing a blank line.
        if (hasBranch) {
            itemWithCallback.itemBinding.priceText.visibility = View.GONE
        } else {
            itemWithCallback.itemBinding.priceText.text = item.store.storeNameAndBranch
            itemWithCallback.itemBinding.priceText.visibility = View.VISIBLE
        }

        itemWithCallback.itemBinding.subtitle.text = DimensionUtils.getItemName(itemWithCallback.itemBinding.root.context, item)
        itemWithCallback.itemBinding.subtitle.visibility = View.VISIBLE

        val pickupInterval = item.pickupInterval
        val itemState = item.itemState

        itemWithCallback.itemBinding.ratingText.visibility = View.VISIBLE

        // The closed label wins whenever the item is INACTIVE_TODAY or either end of the pickup
        // interval is null. Because of that check, the !! on intervalStart in the later branches
        // only runs once the start is known to be non-null. A start today or tomorrow gets the
        // short prefixed form, and any other day falls back to the full pickup window.
        itemWithCallback.itemBinding.ratingText.text =
            if( itemState == ItemState.INACTIVE_TODAY ||
                pickupInterval.intervalStart == null ||
                pickupInterval.intervalEnd == null
            ) {
                itemWithCallback.itemBinding.root.context.getString(R.string.store_item_label_closed)

            } else if (DateFormatter.isToday(pickupInterval.intervalStart!!)) {
                String.format(
                    itemWithCallback.itemBinding.root.context.getString(R.string.discover_pickup_time_today),
                    DateFormatter.formatPickupTime(itemWithCallback.itemBinding.root.context, pickupInterval)
                )

            } else if (DateFormatter.isTomorrow(pickupInterval.intervalStart!!)){
                String.format(
                    itemWithCallback.itemBinding.root.context.getString(R.string.discover_pickup_time_tomorrow),
                    DateFormatter.formatPickupTime(itemWithCallback.itemBinding.root.context, pickupInterval)
                )

            } else{
                DateFormatter.formatPickupWindow(itemWithCallback.itemBinding.root.context, pickupInterval, itemState, true)
            }

        // Pickup starts for which isNearDate is true use neutral_80, and all other starts use
        // primary_30. The start passed here may be null.
        itemWithCallback.itemBinding.ratingText.setTextColor(
            ContextColors.getColor(
                itemWithCallback.itemBinding.ratingText.context,
                if (DateFormatter.isNearDate(pickupInterval.intervalStart)) {
                    R.color.neutral_80
                } else {
                    R.color.primary_30
                }
            )
        )

        itemWithCallback.itemBinding.statusText.text =
            PriceFormatter.formatPrice(item.information.displayPrice, 1)
        // The price is drawn in neutral_60 when isAvailable is false, and in primary_30 otherwise.
        itemWithCallback.itemBinding.statusText.setTextColor(
            ContextColors.getColor(
                itemWithCallback.itemBinding.root.context,
                if (!DimensionUtils.isAvailable(item)) {
                    R.color.neutral_60
                } else {
                    R.color.primary_30
                }
            )
        )

        itemWithCallback.itemBinding.favIcon.updateIcon(item.favorite, false, false)

        // The badge is shown first and then filled by one of three cases, the last of which hides
        // it. A start that is known and not near gives the "collect in N days" text on a white
        // background. Otherwise the stock text appears when fewer than 5 are left or the state is
        // not AVAILABLE. For example, 3 left gives the stock text, while 8 left in state AVAILABLE
        // hides the badge.
        itemWithCallback.itemBinding.stockLayout.visibility = View.VISIBLE
        val hasIntervalDay = item.pickupInterval.intervalStart
        if (hasIntervalDay != null &&
            !DateFormatter.isNearDate(item.pickupInterval.intervalStart)
        ) {
            itemWithCallback.itemBinding.timeText.text =
                String.format(
                    itemWithCallback.itemBinding.root.context.getString(
                        R.string.discover_bucket_collection_in_certain_date
                    ),
                    DateFormatter.daysUntil(DateFormatter.parseDate(item.pickupInterval.intervalStart)).toString()
                )
            itemWithCallback.itemBinding.timeText.setTextColor(
                ContextColors.getColor(
                    itemWithCallback.itemBinding.root.context, R.color.primary_40
                )
            )
            itemWithCallback.itemBinding.stockLayout.background =
                DrawableUtils.getDrawable(
                    itemWithCallback.itemBinding.root.context,
                    R.drawable.item_view_status_white
                )
        } else if (item.itemsAvailable < 5 || item.itemState != ItemState.AVAILABLE) {
            itemWithCallback.itemBinding.timeText.text =
                DimensionUtils.getStockText(itemWithCallback.itemBinding.root.context, item, false)
            itemWithCallback.itemBinding.stockLayout.background =
                DimensionUtils.getStockBackground(itemWithCallback.itemBinding.root.context, item, false)
            itemWithCallback.itemBinding.timeText.setTextColor(
                ContextColors.getColor(
                    itemWithCallback.itemBinding.root.context,
                    DimensionUtils.getStockTextColor(item, false)
                )
            )
        } else {
            itemWithCallback.itemBinding.stockLayout.visibility = View.GONE
        }

        // This may be undone at the end of bind when dynamic pricing info is present.
        itemWithCallback.itemBinding.tvNew.visibility = if (item.itemIsNew) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The regular value is hidden when it is absent or its minorUnits is 0. Otherwise it is
        // shown, and the strike-through flag is OR-ed into the existing paint flags so the others
        // are kept.
        if (item.information.displayValue != null) {
            if ((item.information.displayValue as Price).minorUnits == 0) {
                itemWithCallback.itemBinding.distanceText.visibility = View.GONE
            } else {
                // Regular value is shown struck through next to the sale price
                itemWithCallback.itemBinding.distanceText.visibility = View.VISIBLE
                itemWithCallback.itemBinding.distanceText.text =
                    PriceFormatter.formatPrice(item.information.displayValue, 1)
                itemWithCallback.itemBinding.distanceText.paintFlags =
                    itemWithCallback.itemBinding.distanceText.paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
            }
        } else {
            itemWithCallback.itemBinding.distanceText.visibility = View.GONE
        }

        // Unavailable items are dimmed
        val alphaValue = if (DimensionUtils.isAvailable(item)) 1f else 0.4f
        // The cover image and the actions layout share the same alpha, either 1 or 0.4, so both
        // dim together.
        itemWithCallback.itemBinding.ivStoreCoverImage.alpha = alphaValue
        itemWithCallback.itemBinding.actionsLayout.alpha = alphaValue

        itemWithCallback.itemBinding.distance.text =  PriceFormatter.formatDistance(item.distance)

        // The distance text is always set, but it is hidden only when the distance is exactly 0.0.
        if (item.distance == 0.toDouble()) {
            ViewUtils.setVisible(itemWithCallback.itemBinding.distance, false)
        } else {
            ViewUtils.setVisible(itemWithCallback.itemBinding.distance, true)
        }

        // The rating uses the pattern "#.0", which gives one decimal and allows no leading digit,
        // so 4.67 shows as "4.7" and 0.5 shows as ".5".
        if (item.information.averageOverallRating != null) {
            ViewUtils.setVisible(itemWithCallback.itemBinding.itemRating, true)
            ViewUtils.setVisible(itemWithCallback.itemBinding.ratingIcon, true)
            ViewUtils.setVisible(itemWithCallback.itemBinding.distanceSeparator, true)
            ViewUtils.setVisible(itemWithCallback.itemBinding.space, true)

            val formatter = DecimalFormat("#.0")

            itemWithCallback.itemBinding.itemRating.text =
                formatter.format(item.information.averageOverallRating!!.rating)

            // This overrides the visibility set just above. The separator and its spacing only
            // appear when there is both a rating and a non-zero distance to separate.
            if (item.distance == 0.toDouble()) {
                ViewUtils.setVisible(itemWithCallback.itemBinding.distanceSeparator, false)
                ViewUtils.setVisible(itemWithCallback.itemBinding.space, false)
            } else {
                ViewUtils.setVisible(itemWithCallback.itemBinding.distanceSeparator, true)
                ViewUtils.setVisible(itemWithCallback.itemBinding.space, true)

            }
        } else {
            ViewUtils.setVisible(itemWithCallback.itemBinding.itemRating, false)
            ViewUtils.setVisible(itemWithCallback.itemBinding.ratingIcon, false)
            ViewUtils.setVisible(itemWithCallback.itemBinding.distanceSeparator, false)
            ViewUtils.setVisible(itemWithCallback.itemBinding.space, false)

        }

        // The favorite tap flips the item's favourite through the row (SwitchLambda 26).
        ViewUtils.setOnClick(
            itemWithCallback.itemBinding.favIcon,
        ) {

            SwitchLambda(26, itemWithCallback).invoke(it)
        }

        val context= itemWithCallback.itemBinding.root.context
        val storeName = item.store.storeNameAndBranch
        // The parts are joined with "... " so a screen reader pauses between them. The happy-hour
        // part is an empty string when there is no dynamic pricing info.
        val happyHourText = if (item.information.dynamicPriceInfo != null) "${context.getString(R.string.dynamic_pricing_tag)}... " else ""
        val bucketTitle = DimensionUtils.getStockText(context, item, true)
        val bucketText =  "$bucketTitle... "
        // Unlike the visible pickup line, this always uses the full pickup window with false as
        // the last argument, and it has no closed, today or tomorrow cases.
        val pickupDate = DateFormatter.formatPickupWindow(
            context,
            item.pickupInterval,
            item.itemState,
            false
        )
        val distance = PriceFormatter.formatDistance(item.distance)

        val itemAccessibility = StringBuilder()
            .append(storeName).append("... ")
            .append(DimensionUtils.getItemName(context, item)).append("... ")
            .append(happyHourText)
            .append(bucketText)
            .append(pickupDate).append("... ")
            .append(distance).append("... ")
            .append(String.format(context.getString(R.string.voice_over_sale_price), PriceFormatter.formatPrice(item.information.displayPrice, 1))).append("... ")
            .append(String.format(context.getString(R.string.voice_over_regular_value), PriceFormatter.formatPrice(item.information.displayValue, 1))).append("... ")
            .toString()

        // The description is set on the root, so the whole row is announced as one element.
        itemWithCallback.itemBinding.root.contentDescription = itemAccessibility

        itemWithCallback.itemBinding.root.setOnClickListener {
            b_2(7, itemWithCallback).onClick(it)
        }


        // The dynamic-pricing image depends only on the info being present. The tag below also
        // requires the item to be available.
        if (item.information.dynamicPriceInfo != null) {
            itemWithCallback.itemBinding.dynamicPricingImageView.visibility = View.VISIBLE
        } else {
            itemWithCallback.itemBinding.dynamicPricingImageView.visibility = View.GONE
        }

        itemWithCallback.itemBinding.dpTagItemList.tagRoot.visibility =
            if (item.information.dynamicPriceInfo != null && DimensionUtils.isAvailable(item)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // This must run after the New tag visibility is set. When the dynamic pricing info is
        // present, the New tag is turned off.
        if (itemWithCallback.itemBinding.tvNew.visibility == View.VISIBLE && item.information.dynamicPriceInfo != null)
        {
            itemWithCallback.itemBinding.tvNew.visibility = View.GONE
        }
    }

    /**
     * Nothing is released here, because bind resets every view it uses.
     */
    override fun recycle() {
    }
}
