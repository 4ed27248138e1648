/*
 * A card view that shows one store item in a discover list. Construction inflates the card layout,
 * binds its child views into a ShapeModelHolder and, on first use, works out whether the device
 * counts as a tablet. Assigning item fills the logo, texts, colours, stock badge and accessibility
 * description from the Item. setItemWidth then sizes the root container. Its widths are computed
 * once from the display and kept in companion fields that every instance shares.
 */
package app.store

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import animation.DateFormatter
import app.databinding.ShapeModelHolder
import app.discover.view.DimensionUtils
import app.discover2.DiscoverItemView
import app.model.DisplayedParameters

import colors.ContextColors

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import androidx.viewbinding.ViewBindings

import dagger.hilt.android.internal.managers.FragmentComponentManager

import app.locale.PriceFormatter

class StoreItemView(context: Context) :
    DiscoverItemView(context, null, 0) {

    companion object {
        /**
         * Null until the first instance is built, then set once and read by all later instances.
         */
        private var isTablet: Boolean? = null
        /**
         * -1 means not yet computed. Once set, the value is reused by every later call to
         * setItemWidth.
         */
        private var defaultItemWidth: Int = -1
        private var compactItemWidth: Int = -1
    }

    val binding: ShapeModelHolder

    init {
        // Inflated with attachToRoot false and then added explicitly, so this view becomes the
        // card's parent.
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_item_view, this, false)
        addView(view)

        // Fails with the resource name of the first view missing from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each required child is looked up by id. A missing one throws NullPointerException naming
        // its resource, so construction fails before any binding exists.
        val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as ImageView? ?: throw missingView(R.id.arrow)
        val layout = view as ConstraintLayout
        val distance = ViewBindings.findChildViewById(view, R.id.distance) as TextView? ?: throw missingView(R.id.distance)
        val itemInfo = ViewBindings.findChildViewById(view, R.id.itemInfo) as TextView? ?: throw missingView(R.id.itemInfo)
        val itemName = ViewBindings.findChildViewById(view, R.id.itemName) as TextView? ?: throw missingView(R.id.itemName)
        val itemPrice = ViewBindings.findChildViewById(view, R.id.itemPrice) as TextView? ?: throw missingView(R.id.itemPrice)
        val llItemInfo = ViewBindings.findChildViewById(view, R.id.llItemInfo) as LinearLayout? ?: throw missingView(R.id.llItemInfo)
        val logo = ViewBindings.findChildViewById(view, R.id.logo) as ImageView? ?: throw missingView(R.id.logo)
        val rlStoreLogo = ViewBindings.findChildViewById(view, R.id.rlStoreLogo) as RelativeLayout? ?: throw missingView(R.id.rlStoreLogo)
        val stockIcon = ViewBindings.findChildViewById(view, R.id.stockIcon) as TextView? ?: throw missingView(R.id.stockIcon)
        val storeName = ViewBindings.findChildViewById(view, R.id.storeName) as TextView? ?: throw missingView(R.id.storeName)
        // The root ConstraintLayout fills two of the holder's slots, and setItemWidth later reads
        // it back as clContainer.
        binding = ShapeModelHolder(
            layout, arrow, layout, distance, itemInfo, itemName, itemPrice,
            llItemInfo, logo, rlStoreLogo, stockIcon, storeName
        )

        itemContainer = findViewById(R.id.clContainer)
        if (isTablet == null) {
            // A device with no phone radio, or one whose isTablet resource is true, counts as a
            // tablet.
            isTablet = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType == TelephonyManager.PHONE_TYPE_NONE || context.resources.getBoolean(R.bool.isTablet)
        }
    }

    /**
     * Case order matters. If both pickup ends are set and DateFormatter.isUpcoming is false for
     * the start, the badge is hidden whatever the stock. Otherwise, fewer than 5 items or any
     * state other than AVAILABLE shows it: 3 available shows it, while 10 available with AVAILABLE
     * hides it.
     */
    private fun setStockIcon(itemBag: Item) {
        when {
            itemBag.pickupInterval.intervalStart != null && itemBag.pickupInterval.intervalEnd != null && !DateFormatter.isUpcoming(itemBag.pickupInterval.intervalStart) -> {
                (binding.stockIcon as TextView).visibility = View.GONE
            }
            itemBag.itemsAvailable < 5 || itemBag.itemState != ItemState.AVAILABLE -> {
                (binding.stockIcon as TextView).visibility = View.VISIBLE
                (binding.stockIcon as TextView).text = DimensionUtils.getStockText(context, itemBag)
                (binding.stockIcon as TextView).background =
                    DimensionUtils.getStockBackground(context, itemBag)
            }
            else -> {
                (binding.stockIcon as TextView).visibility = View.GONE
            }
        }
    }

    override var item: DisplayedParameters?
        get() = super.item
        set(value) {
            super.item = value
            // The value must be an Item; any other DisplayedParameters, or null, makes this cast
            // throw after super.item has already been set.
            val itemBag = value as Item
            // Clearing first keeps an earlier item's picture from staying visible while the new
            // one loads.
            DimensionUtils.clearImage(binding.logo as ImageView)
            val coverPicture: String? =
                itemBag.information.coverPicture
                    .currentUrl
            // An empty cover URL leaves a transparent logo instead of loading.
            if (DimensionUtils.isTextEmpty(coverPicture)) {
                (binding.logo as ImageView).setImageResource(android.R.color.transparent)
            } else {
                DimensionUtils.loadImage(coverPicture, binding.logo as ImageView)
            }
            (binding.distance as TextView).text = PriceFormatter.formatDistance(itemBag.distance)
            (binding.storeName as TextView).text = itemBag.store
                .storeNameAndBranch
            (binding.itemName as TextView).text = DimensionUtils.getItemName(context, itemBag)
            (binding.itemName as TextView).visibility = View.VISIBLE
            var pickupText: CharSequence? = DateFormatter.formatPickupInterval(
                context,
                itemBag.pickupInterval,
                itemBag.itemState,
                false
            )
            // Sold-out and sales-ended items replace the pickup text with the stock text, passing
            // true as the third argument.
            if (itemBag.itemState == ItemState.SOLD_OUT || itemBag.itemState == ItemState.SALES_ENDED) {
                pickupText = DimensionUtils.getStockText(context, itemBag, true)
            }
            (binding.itemInfo as TextView).text = pickupText
            (binding
                .itemPrice as TextView)
                .text = PriceFormatter.formatPrice(itemBag.information.displayPrice, 1)
            // Active items use neutral_80 for the name and primary_30 for the price; otherwise
            // both texts use neutral_60.
            if (DimensionUtils.isActive(itemBag)) {
                (binding.itemName as TextView).setTextColor(ContextColors.getColor(
                    context,
                    R.color.neutral_80
                ))
                (binding.itemPrice as TextView).setTextColor(ContextColors.getColor(
                    context,
                    R.color.primary_30
                ))
            } else {
                (binding.itemName as TextView).setTextColor(ContextColors.getColor(
                    context,
                    R.color.neutral_60
                ))
                (binding.itemPrice as TextView).setTextColor(ContextColors.getColor(
                    context,
                    R.color.neutral_60
                ))
            }
            setStockIcon(itemBag)
            // Joins store name, item name, stock text, pickup text, distance and price, each
            // followed by "... ". The pickup text here is computed again, without the sold-out
            // replacement.
            itemContainer?.contentDescription = "${itemBag.store.storeNameAndBranch}... "
            .plus("${DimensionUtils.getItemName(context, itemBag)}... ")
            .plus("${DimensionUtils.getStockText(context, itemBag)}... ")
            .plus("${DateFormatter.formatPickupInterval(context, itemBag.pickupInterval, itemBag.itemState, false)}... ")
            .plus("${PriceFormatter.formatDistance(itemBag.distance)}... ")
            .plus("${PriceFormatter.formatPrice(
                itemBag.information.displayPrice,
                1
            )}... ")
        }

    /**
     * Compact on a phone means display width minus 32dp. Otherwise a phone gets the smaller of
     * 360dp and display width minus 56dp, and a tablet always gets 360dp. Example at 3 px per dp
     * on a 1080px display: compact is 1080 − 96 = 984, and default is min(1080, 1080 − 168) = 912.
     * isTablet!! relies on init having set it.
     */
    fun setItemWidth(isCompact: Boolean) {
        val savedWidth: Int
        val activity: Activity = FragmentComponentManager.findActivity(context) as Activity
        val container = binding.clContainer as ConstraintLayout
        if (isCompact && !isTablet!!) {
            if (compactItemWidth == -1) {
                val point = Point()
                activity.windowManager.defaultDisplay.getSize(point)
                compactItemWidth = point.x - DimensionUtils.dpToPx(32)
            }
            savedWidth = compactItemWidth
        } else {
            if (defaultItemWidth == -1) {
                var width = DimensionUtils.dpToPx(360)
                val point = Point()
                activity.windowManager.defaultDisplay.getSize(point)
                val screenWidth = point.x - DimensionUtils.dpToPx(56)
                if (screenWidth <= width && !isTablet!!) {
                    width = screenWidth
                }
                defaultItemWidth = width
            }
            savedWidth = defaultItemWidth
        }
        // The params object is assigned back so the new width takes effect.
        val layoutParams = container.layoutParams
        layoutParams.width = savedWidth
        container.layoutParams = layoutParams
    }
}
