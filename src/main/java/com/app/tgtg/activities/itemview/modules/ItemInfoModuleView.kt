/*
 * Fills the item info block of an item screen: item name, sale price with an optional
 * struck-through regular price, average rating, and pickup day and time. The init block inflates
 * the layout and checks every required child by ID. It wraps the children it uses in an
 * ItemInfoBinding, which every setter reads. bind is the entry point: it stores the item, runs the
 * name, price, rating and pickup setters, then builds one spoken content description for the whole
 * block. The setters set visibility in both branches, so a view rebound with another item shows
 * only the parts that apply.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemInfoBinding
import app.discover3.BaseItemView
import anim.AnimBuilder as ItemInfoClickedCallback
import app.discover.view.DimensionUtils
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import androidx.viewbinding.ViewBindings
import animation.DateFormatter
import colors.ContextColors
import app.locale.PriceFormatter
import java.text.DecimalFormat

/**
 * Item info module involves
 * 1- sales title
 * 2- dynamic pricing  Icon
 * 3- items Rating
 * 4- Pickup time
 */
class ItemInfoModuleView(
    context: Context,
    attrs: AttributeSet?
) : BaseItemView(context, attrs) {

    /**
     * Assigned once in init, and holds only the children the setters use, not every ID that init
     * checks.
     */
    var binding: ItemInfoBinding

    init {
        // Inflating against this parent without attaching gives the root layout params built from
        // its XML layout attributes, and addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_info, this, false)
        addView(view)

        // Fails with the resource name of a required child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing ID fails at construction with its resource name, so a layout that drops a view
        // breaks on creation rather than on the first bind.
        val collectText = ViewBindings.findChildViewById(view, R.id.collectText) as TextView? ?: missingView(R.id.collectText)
        // itemInfoMain, magicBagIcon and ratingIcon are only checked to exist, and their results
        // are not kept.
        ViewBindings.findChildViewById(view, R.id.itemInfoMain) as ConstraintLayout? ?: missingView(R.id.itemInfoMain)
        val itemName = ViewBindings.findChildViewById(view, R.id.itemName) as TextView? ?: missingView(R.id.itemName)
        val itemRating = ViewBindings.findChildViewById(view, R.id.itemRating) as TextView? ?: missingView(R.id.itemRating)
        val itemRatingCount = ViewBindings.findChildViewById(view, R.id.itemRatingCount) as TextView? ?: missingView(R.id.itemRatingCount)
        val ivDynamicPricingAnimated = ViewBindings.findChildViewById(view, R.id.ivDynamicPricingAnimated) as LottieAnimationView?
            ?: missingView(R.id.ivDynamicPricingAnimated)
        val llRating = ViewBindings.findChildViewById(view, R.id.llRating) as LinearLayout? ?: missingView(R.id.llRating)
        ViewBindings.findChildViewById(view, R.id.magicBagIcon) as ImageView? ?: missingView(R.id.magicBagIcon)
        val pickupDay = ViewBindings.findChildViewById(view, R.id.pickupDay) as TextView? ?: missingView(R.id.pickupDay)
        val pickupTime = ViewBindings.findChildViewById(view, R.id.pickupTime) as TextView? ?: missingView(R.id.pickupTime)
        val priceLayout = ViewBindings.findChildViewById(view, R.id.priceLayout) as LinearLayout? ?: missingView(R.id.priceLayout)
        ViewBindings.findChildViewById(view, R.id.ratingIcon) as ImageView? ?: missingView(R.id.ratingIcon)
        val timeInfoLayout = ViewBindings.findChildViewById(view, R.id.timeInfoLayout) as LinearLayout? ?: missingView(R.id.timeInfoLayout)
        val tvNoRating = ViewBindings.findChildViewById(view, R.id.tvNoRating) as TextView? ?: missingView(R.id.tvNoRating)
        val tvOldPrice = ViewBindings.findChildViewById(view, R.id.tvOldPrice) as TextView? ?: missingView(R.id.tvOldPrice)
        val tvPrice = ViewBindings.findChildViewById(view, R.id.tvPrice) as TextView? ?: missingView(R.id.tvPrice)

        // Arguments are passed by position, so their order must follow the ItemInfoBinding
        // constructor.
        binding = ItemInfoBinding(
            collectText,
            itemName,
            itemRating,
            itemRatingCount,
            ivDynamicPricingAnimated,
            llRating,
            pickupDay,
            pickupTime,
            priceLayout,
            timeInfoLayout,
            tvNoRating,
            tvOldPrice,
            tvPrice
        )
    }

    /**
     * Declared after init so binding is already assigned when this initializer runs; it exposes
     * the Lottie view outside the class.
     */
    val ivDynamicPricingAnimated: LottieAnimationView = binding.ivDynamicPricingAnimated

    private fun setCollectionTime(item: Item) {
        with(binding) {
            val timeInfoView = timeInfoLayout
            // The whole time row is hidden for items that DimensionUtils.isActive rejects, though
            // the texts below are still filled in.
            timeInfoView.visibility = if (DimensionUtils.isActive(item)) View.VISIBLE else View.GONE

            // The cast requires the row's parent to supply MarginLayoutParams and throws
            // otherwise.
            val layoutParams = timeInfoView.layoutParams as ViewGroup.MarginLayoutParams
            // Both interval ends must be present for the day and time labels; a null end, or an
            // item inactive today, falls through to the closed label.
            if (item.itemState != ItemState.INACTIVE_TODAY &&
                item.pickupInterval.intervalStart != null &&
                item.pickupInterval.intervalEnd != null
            ) {
                collectText.visibility = View.VISIBLE
                pickupDay.visibility = View.VISIBLE
                pickupTime.text = DateFormatter.formatPickupInterval(
                    context,
                    item.pickupInterval
                )

                // The day label checks today, then tomorrow, then falls back to a formatted day
                // from the interval start; for example, a start two days ahead gets the formatted
                // day.
                pickupDay.text = when {
                    DateFormatter.isToday(item.pickupInterval.intervalStart!!) -> this@ItemInfoModuleView.context.getString(R.string.generic_collection_time_label_today)
                    DateFormatter.isTomorrow(item.pickupInterval.intervalStart!!) -> this@ItemInfoModuleView.context.getString(R.string.generic_collection_time_label_tomorrow)
                    else -> DateFormatter.formatDay(
                        context,
                        item.pickupInterval.intervalStart!!
                    )
                }
                // The open state uses a 6dp top margin against 8dp in the closed branch, with the
                // same 16dp sides.
                layoutParams.setMargins(
                    DimensionUtils.toPx(16),
                    DimensionUtils.toPx(6),
                    DimensionUtils.toPx(16),
                    DimensionUtils.toPx(0)
                )
            } else {
                // The time text becomes the closed label and the collect text and day are hidden,
                // so a rebound view does not keep the last item's day.
                pickupTime.text = this@ItemInfoModuleView.context.getString(R.string.store_item_label_closed)
                collectText.visibility = View.GONE
                pickupDay.visibility = View.GONE
                layoutParams.setMargins(
                    DimensionUtils.toPx(16),
                    DimensionUtils.toPx(8),
                    DimensionUtils.toPx(16),
                    DimensionUtils.toPx(0)
                )
            }

            // Reassigning the params applies the new margins, since setLayoutParams requests a new
            // layout.
            timeInfoView.layoutParams = layoutParams
        }
    }

    private fun setPrice(item: Item) {
        with(binding) {
            // The sale price is always filled in; only its colour depends on state.
            binding.tvPrice.text =
                PriceFormatter.format(item.information.displayPrice, 1)

            // Active items get primary_30 and others get neutral_60, using the same isActive check
            // as the time row.
            val color = ContextColors.getColor(
                context,
                when {
                    DimensionUtils.isActive(item) -> R.color.primary_30
                    else -> R.color.neutral_60
                }
            )
            tvPrice.setTextColor(color)

            when {
                // The old price shows only for a non-null value with non-zero minor units; a value
                // of 0 minor units is hidden just like a missing one.
                item.information.displayValue != null &&
                    (item.information.displayValue as Price).minorUnits != 0 -> {
                    binding.tvOldPrice.visibility = View.VISIBLE
                    binding.tvOldPrice.text =
                        PriceFormatter.format(item.information.displayValue, 1)
                    // The strike-through flag is OR'd in and never cleared, and hiding the view in
                    // the other branch keeps it off screen.
                    binding.tvOldPrice.paintFlags =
                        binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                else -> binding.tvOldPrice.visibility = View.GONE
            }
        }
    }

    private fun setName(item: Item) {
        // The same getItemName text is reused in the content description built by bind.
        binding.itemName.text = DimensionUtils.getItemName(context, item)
    }

    private fun setRating(item: Item) {
        with(binding) {
            // A null averageOverallRating swaps the rating row for the no-rating text; the old
            // rating texts are hidden, not cleared.
            if (item.information.averageOverallRating != null) {
                llRating.visibility = View.VISIBLE
                tvNoRating.visibility = View.GONE
                // The "#.0" pattern always prints one decimal and drops a leading zero: 4.56 gives
                // "4.6", 4 gives "4.0" and 0.5 gives ".5".
                val rating = DecimalFormat("#.0").format(item.information.averageOverallRating!!.rating)
                itemRating.text = rating
                // The count is wrapped in parentheses, so 12 ratings give "(12)".
                val ratingCount = "(" + item.information.averageOverallRating!!.ratingCount + ")"
                itemRatingCount.text = ratingCount
            } else {
                llRating.visibility = View.GONE
                tvNoRating.visibility = View.VISIBLE
            }
        }
    }

    fun bind(item: Item, itemInfoClickedCallback: ItemInfoClickedCallback) {
        // Stored on the property inherited from BaseItemView before the setters run.
        this.item = item
        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)

        // The spoken text joins store name and branch, item name, description, pickup text, sale
        // price and regular value, each followed by "... " as a pause.
        val contentDescription = StringBuilder()
            .append(item.store.storeNameAndBranch).append("... ")
            .append(DimensionUtils.getItemName(context, item)).append("... ")
            .append(DimensionUtils.getItemDescription(context, item, true)).append("... ")
            .append(DateFormatter.getPickupDescription(context, item.pickupInterval, item.itemState, false))
            .append("... ")
            .append(
                String.format(
                    context.getString(R.string.voice_over_sale_price),
                    PriceFormatter.format(item.information.displayPrice, 1)
                )
            ).append("... ")
            .append(
                String.format(
                    context.getString(R.string.voice_over_regular_value),
                    PriceFormatter.format(item.information.displayValue, 1)
                )
            ).append("... ")
            .toString()

        // Set on the module view itself rather than on its children.
        setContentDescription(contentDescription)
    }
}
