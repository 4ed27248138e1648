/*
 * Binds one Item into a card layout for a list adapter. bind casts the list item's payload to Item
 * and hides the card when there is none. Otherwise it fills the image, texts, footer, dimming and
 * accessibility text from that Item in a fixed order, where later steps may override earlier ones.
 * recycle leaves the views untouched, so each bind must set every view it changes.
 */
package app.manufacturers

import android.graphics.Paint
import android.view.View
import animation.DateFormatter
import app.databinding.CardBaseBinding
import app.discover.view.DimensionUtils
import app.listadapter.BindingItemViewHolder
import app.listadapter.ListItem
import colors.ContextColors
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import drawables.DrawableUtils
import app.locale.PriceFormatter

class StoreItemViewHolder(
    itemBinding: CardBaseBinding,
    val itemChangedCallback: FragmentEntryPoint,
) : BindingItemViewHolder(itemBinding, itemChangedCallback) {

    val binding = itemBinding

    override fun recycle() = Unit

    override fun bind(listItem: ListItem?) {
        // A payload that is neither null nor an Item makes this cast throw. A null list item or
        // payload gives a null item, and the card is hidden below.
        val vh = ItemViewHolder(listItem?.payload as Item?, binding, itemChangedCallback)
        if (vh.item != null) {

            val url = vh.item!!.information.coverPicture.currentUrl

            vh.itemBinding.apply {

                // The thumbnail is reset before each load, because this holder may be reused for
                // another item.
                DimensionUtils.resetImage(thumbnail)
                DimensionUtils.loadImage(url, thumbnail)

                val item = vh.item!!

                val context = this.root.context
                val itemDisplayName: String = DimensionUtils.getItemName(context, item)
                val itemState: ItemState = item.itemState
                // An item closed today shows the closed label. Any other state shows the delivery
                // text filled with the estimated delivery, which may be null.
                val titleString = if (itemState === ItemState.INACTIVE_TODAY) {
                    this.root.context.getString(R.string.store_item_label_closed)
                } else {
                    this.root.context.getString(R.string.mnu_delivery_in_x_days_v2).format(
                        item.information.manufacturerInformation?.estimatedDelivery
                    )
                }

                val priceString = PriceFormatter.formatPrice(item.information.displayPrice)
                val context2 = this.root.context
                titleText.text = titleString
                titleText.visibility = View.VISIBLE
                // priceText receives the display name, and dateText receives the formatted price.
                priceText.text = itemDisplayName
                priceText.visibility = View.VISIBLE
                dateText.text = priceString
                // Available items get the primary colour; all others get the neutral one.
                dateText.setTextColor(
                    ContextColors.getColor(
                        context2,
                        if (DimensionUtils.isItemAvailable(item)) {
                            R.color.primary_30
                        } else {
                            R.color.neutral_60
                        }
                    )
                )

                // This is only a first pass: the state check below hides actionRow again for
                // closed, paused or sold-out items, even when they are new.
                if (item.itemIsNew) {
                    actionRow.visibility = View.VISIBLE
                } else {
                    actionRow.visibility = View.GONE
                }

                // Closed, paused and sold-out items get the grey footer with stock text. Every
                // other state gets the yellow footer, which is shown only when a sold-today count
                // exists.
                when (item.itemState) {
                    ItemState.INACTIVE_TODAY,
                    ItemState.PAUSED,
                    ItemState.SOLD_OUT,
                    -> {
                        footerRow.background =
                            DrawableUtils.getDrawable(this.root.context, R.drawable.item_view_status_gray)
                        val statusText = DimensionUtils.getStockText(context2, item, false)
                        countText.text = statusText
                        footerRow.visibility = View.VISIBLE
                        actionRow.visibility = View.GONE
                    }
                    else -> {
                        footerRow.background =
                            DrawableUtils.getDrawable(this.root.context, R.drawable.item_view_status_yellow)

                        // When the count is null, countText keeps its old text, but the footer is
                        // hidden just below.
                        item.information.manufacturerInformation?.itemsSoldToday?.let {
                            countText.text =
                                this.root.context.getString(R.string.mnu_test_label_sold_today, it.toString()).format()
                        }

                        if (item.information.manufacturerInformation?.itemsSoldToday != null) {
                            footerRow.visibility = View.VISIBLE
                        } else {
                            footerRow.visibility = View.GONE
                        }
                    }
                }

                // The regular value is shown struck through only when it is present and non-zero;
                // a value of 0 minor units, for example, hides statusText.
                if (item.information.displayValue != null && item.information.displayValue?.minorUnits != 0) {
                    statusText.text = PriceFormatter.formatPrice(item.information.displayValue)
                    statusText.visibility = View.VISIBLE
                    statusText.apply {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    statusText.visibility = View.GONE
                }

                // Unavailable items dim the thumbnail, details, icon and subtitle to 40% opacity;
                // available ones are fully opaque.
                thumbnail.alpha = if (DimensionUtils.isItemAvailable(item)) {
                    1f
                } else {
                    0.4f
                }

                detailsContainer.alpha = if (DimensionUtils.isItemAvailable(item)) {
                    1f
                } else {
                    0.4f
                }

                iconImage.alpha = if (DimensionUtils.isItemAvailable(item)) {
                    1f
                } else {
                    0.4f
                }

                subtitleText.alpha = if (DimensionUtils.isItemAvailable(item)) {
                    1f
                } else {
                    0.4f
                }

                // Screen readers get the name, stock, pickup interval, distance, sale price and
                // regular value, each followed by "... ".
                root.contentDescription = StringBuilder().apply {
                    append(DimensionUtils.getItemName(context, item))
                    append("... ")
                    append(DimensionUtils.getStockText(context, item, true))
                    append("... ")
                    append(DateFormatter.formatPickupInterval(context, item.pickupInterval, item.itemState, false))
                    append("... ")
                    append(PriceFormatter.formatDistance(item.distance))
                    append("... ")
                    val priceString = context.getString(R.string.voice_over_sale_price)
                    append(priceString.format(PriceFormatter.formatPrice(item.information.displayPrice)))
                    append("... ")
                    val normalString = context.getString(R.string.voice_over_regular_value)
                    append(normalString.format(PriceFormatter.formatPrice(item.information.displayValue)))
                    append("... ")
                }.toString()

                // Showing cardRoot here undoes the hiding in the else branch when a holder that
                // once had no Item is bound again. The click listener is built around vh.
                val listener = com.adyen.checkout.qrcode.b_2(8, vh)
                cardRoot.visibility = View.VISIBLE
                cardRoot.setOnClickListener(listener)

            }
        } else {
            binding.cardRoot.visibility = View.GONE
        }
    }
}
