/*
 * Fills the main screen's alert banner from a list of pickup-ready orders and can add an
 * explanatory popup (the includedBinding views rooted at topRightCorner) that fades in after a
 * delay. bindOrders reads the first order, and the second when there are several, works out the
 * pickup timing, calls showBanner, then adjusts the body text and logos. showBanner picks a
 * post-purchase layout, an alternative layout or no popup from banterType, isActive and the stored
 * pickup-popup-seen flag, and schedules the entrance animation on DelayedExecutor. onHide and the
 * popup's corner click listeners hide the popup again, and deactivate clears isActive, which stops
 * showBanner from choosing either popup layout afterwards.
 */
package app.banner

import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import app.databinding.MainActivityBinding
import app.discover.view.DimensionUtils
import app.concurrent.DelayedExecutor
import app.order2.AppSettings2
import app.ui.ViewUtils
import animation.AnimatorCallbacks
import animation.DateFormatter
import java.util.concurrent.TimeUnit

/**
 * A banner displayed at the top of the main screen to show information about the user's orders.
 * @param receiptsReadyForPickup The orders to display information for.
 * @param banterType The type of banter to show; 0 means none.
 */
class PickupBanner(
    val receiptsReadyForPickup: List<Order>,
    val banterType: Int
) : BannerState() {

    /**
     * Constant for this state; the other banners here use 1, 2, 8, 9 and 10.
     */
    override val priority: Int = 5

    /**
     * Whether the banner can be manually dismissed by the user.
     */
    override val isDismissible: Boolean = true

    /**
     * Whether this banner is currently active and should be shown.
     * Active when a banter type is set or the pickup popup has not been seen yet.
     */
    override var isActive: Boolean =
        banterType != 0 || !AppSettings2.isPickupPopupSeen()

    /**
     * Hides the alert banner.
     * @param mainViewBinding The view binding containing banner elements.
     */
    override fun onShow(mainViewBinding: MainActivityBinding) {
        mainViewBinding.run {
            // Only visibility changes here; the text and images set by bindOrders stay in place.
            alertBanner.visibility = View.GONE
        }
    }

    /**
     * Hides the tooltip container and fades out the popup.
     * @param mainViewBinding The view binding containing banner elements.
     */
    override fun onHide(mainViewBinding: MainActivityBinding) {
        mainViewBinding.run {
            // The popup's parent container is hidden at once, while the popup view itself fades
            // out below.
            tooltipContainer.visibility = View.GONE
            (includedBinding.topRightCorner as View).run {
                clearAnimation()
                // The 300 ms fade starts from the current alpha, and the end callback sets the
                // view to GONE so the faded popup no longer takes part in layout.
                animate().alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .setListener(
                    AnimatorCallbacks(
                        onEnd = {
                            (mainViewBinding.includedBinding.topRightCorner as View).visibility = View.GONE
                        }))
                .start()
            }
        }
    }

    override fun deactivate() {
        // After this, isPostPurchase and useAltLayout in showBanner are both false, so a later
        // showBanner call hides topRightCorner on every branch.
        isActive = false
    }

    /**
     * Binds order data to the banner UI components. Handles different order types and states.
     * @param mainViewBinding The view binding containing banner elements.
     * @param startAnimationDelay Delay in milliseconds before starting animations.
     * @param onClick Lambda to handle banner click events.
     */
    fun bindOrders(
        mainViewBinding: MainActivityBinding,
        startAnimationDelay: Int,
        onClick: (MainActivityBinding) -> Unit
    ) {
        val context = mainViewBinding.root.context

        // An empty list throws here, so callers must pass at least one order.
        val firstOrder = receiptsReadyForPickup[0]
        val hasSingleOrder = receiptsReadyForPickup.size == 1
        val isMagicParcel = firstOrder.orderType == OrderType.MANUFACTURER
        val isDonation = firstOrder.orderType == OrderType.CHARITY
        // Throws if the first order has no pickup interval or no start; the end on the next lines
        // must also be non-null.
        val pickupIntervalStartIso = firstOrder.pickupInterval?.intervalStart!!
        val pickupInterval = firstOrder.pickupInterval!!
        val pickupIntervalEndIso = pickupInterval.intervalEnd!!
        val pickupIntervalStartIso2 = firstOrder.pickupInterval?.intervalStart!!
        // Negative once the pickup window has already started.
        val msecsTillOrderIsDue = DateFormatter.parseToMillis(pickupIntervalStartIso2) - DateFormatter.nowMillis()
        val secsTillOrderIsDue = TimeUnit.MILLISECONDS.toSeconds(msecsTillOrderIsDue)
        // Seconds left beyond a 30-minute margin; e.g. a start 45 minutes away gives 2700 − 1800 =
        // 900, so the timing message is shown, while 20 minutes away gives −600 and no body text
        // is set.
        val showCollectionTimeMsg = secsTillOrderIsDue - TimeUnit.MINUTES.toSeconds(30L)

        mainViewBinding.alertBanner.run {
            if (hasSingleOrder) {
                // The magic-parcel title applies only when the first order's type is MANUFACTURER.
                val titleStringRes = if (isMagicParcel)
                    R.string.banner_your_magic_parcel
                else
                    R.string.banner_your_order
                // Prefers the store logo and falls back to the item logo; the result may be null.
                val orderImgUrl = firstOrder.storeLogo?.currentUrl ?: firstOrder.itemLogo?.currentUrl
                showBanner(
                    mainViewBinding,
                    titleStringRes,
                    banterType = banterType,
                    hasMultipleOrders = false,
                    imageUrl = orderImgUrl,
                    isDonation,
                    startAnimationDelay,
                    onClick)
                // The second logo slot is used only when there are several orders.
                alertBannerBinding.ivStoreLogo2.visibility = View.GONE
                // For a magic parcel the body always says to tap and view it, and no timing text
                // is shown.
                if (isMagicParcel) {
                    alertBannerBinding.helperText.visibility = View.GONE
                    alertBannerBinding.titleText.visibility = View.VISIBLE
                    alertBannerBinding.titleText.setText(R.string.banner_your_magic_parcel)
                    alertBannerBinding.bodyText.setText(R.string.banner_tap_here_to_view_it)
                } else if (showCollectionTimeMsg > 0) {
                    // Within this branch the start is at least 30 minutes away, so this check
                    // holds.
                    if (secsTillOrderIsDue > 0) {
                        val date = DateFormatter.formatDate(context, pickupIntervalStartIso)
                        // Today shows only the start time, tomorrow the time with a tomorrow
                        // label, and any other day adds the formatted date as well.
                        val collectionStartsMsg = when {
                            DateFormatter.isToday(pickupIntervalStartIso) -> context.getString(R.string.banner_collection_starts_at_xx_today,
                                DateFormatter.formatTime(
                                                context, pickupIntervalStartIso))
                            DateFormatter.isTomorrow(pickupIntervalStartIso) -> context.getString(R.string.banner_collection_starts_at_xx_tomorrow,
                                DateFormatter.formatTime(
                                                context, pickupIntervalStartIso))
                            else -> context.getString(R.string.banner_collection_starts_at_xx_date,
                                date,
                                DateFormatter.formatTime(
                                                    context, pickupIntervalStartIso))
                        }
                        setBodyText(collectionStartsMsg)
                    } else {
                        // Chooses the tomorrow or today wording from the interval end, filled in
                        // with the formatted end time.
                        val collectionEndsMsgResId = if (DateFormatter.isTomorrow(
                                        pickupIntervalEndIso))
                            R.string.banner_collection_ends_at_tomorrow
                        else
                            R.string.banner_collection_ends_at_today
                        val collectionEndsMsg = context.getString(collectionEndsMsgResId,
                                DateFormatter.formatTime(context, pickupIntervalEndIso))
                        setBodyText(collectionEndsMsg)
                    }
                }
            } else {
                // Index 1 is the second order, so with three or more orders only the first two
                // logos appear.
                val lastOrder = receiptsReadyForPickup[1]
                val orderImgUrl = firstOrder.storeLogo?.currentUrl ?: firstOrder.itemLogo?.currentUrl
                // With several orders, the donation flag and the background image come from the
                // first order only, and no timing text is shown.
                showBanner(
                    mainViewBinding,
                    R.string.banner_your_orders,
                    banterType = banterType,
                    hasMultipleOrders = true,
                    imageUrl = orderImgUrl,
                    isDonation,
                    startAnimationDelay,
                    onClick)
                val bodyText = context.getString(R.string.banner_tap_here_to_view_them)
                setBodyText(bodyText)
                alertBannerBinding.run {
                    ivStoreLogo2.visibility = View.VISIBLE
                    val lastOrderImgUrl = lastOrder.storeLogo?.currentUrl ?: lastOrder.itemLogo?.currentUrl
                    DimensionUtils.loadImage(
                                    lastOrderImgUrl, ivStoreLogo2)
                }
            }
        }
    }

    /**
     * Configures and displays the banner with the specified parameters.
     * Handles both regular and alternative popup layouts.
     * @param mainViewBinding The view binding containing banner elements.
     * @param titleStringRes String resource for the banner title.
     * @param banterType The type of banter to display.
     * @param hasMultipleOrders Whether the user has multiple active orders.
     * @param imageUrl URL for the logo image, if available.
     * @param isDonation Whether this order is for a donation (charity).
     * @param startAnimationDelay Delay in milliseconds before starting animations.
     * @param onClick Lambda to handle banner click events.
     */
    fun showBanner(
        mainViewBinding: MainActivityBinding,
        titleStringRes: Int,
        banterType: Int,
        hasMultipleOrders: Boolean,
        imageUrl: String?,
        isDonation: Boolean,
        startAnimationDelay: Int,
        onClick: (MainActivityBinding) -> Unit
    ) {
        // Post-purchase mode needs a non-zero banterType and a banner that has not been
        // deactivated.
        val isPostPurchase = banterType != 0 && isActive
        // The alternative layout is the first-time explanation: not post-purchase, popup not seen
        // yet, still active, and the first order not MANUFACTURER.
        val useAltLayout = !isPostPurchase &&
            !AppSettings2.isPickupPopupSeen() &&
            isActive &&
            receiptsReadyForPickup[0].orderType !== OrderType.MANUFACTURER
        // The second order must also not be MANUFACTURER; e.g. orders [CHARITY, MANUFACTURER] with
        // banterType 0 and the popup unseen give useAltLayout true but shouldUseAltLayout false.
        val shouldUseAltLayout = if (receiptsReadyForPickup.size > 1) {
            useAltLayout && receiptsReadyForPickup[1].orderType !== OrderType.MANUFACTURER
        } else {
            useAltLayout
        }

        val viewBinding = mainViewBinding.includedBinding
        // Banter type 2 gets its own texts here; the generic texts below are skipped for it so
        // these are not overwritten.
        if (isPostPurchase && banterType == 2) {
            (viewBinding.leftEdge as TextView).setText(R.string.mnu_post_purchase_body1)
            (viewBinding.topEdge as TextView).setText(R.string.mnu_post_purchase_body2)
            (viewBinding.rightEdge as View).visibility = View.VISIBLE
            (viewBinding.topLeftSize as View).visibility = View.VISIBLE
        }

        mainViewBinding.alertBanner.run {
            // A tap anywhere on the banner hands the binding to the caller's onClick.
            ViewUtils.setOnClick(this) { onClick(mainViewBinding) }

            alertBannerBinding.helperText.visibility = View.GONE
            alertBannerBinding.titleText.visibility = View.VISIBLE
            alertBannerBinding.titleText.setText(titleStringRes)

            val backgroundImg = alertBannerBinding.cardBackground
            // Fills the card background with the logo URL passed in, which may be null.
            DimensionUtils.loadImage(imageUrl, backgroundImg)

            val context = mainViewBinding.root.context
            // With tooltips disabled, or with neither layout chosen, the popup root is hidden and
            // the delayed animation below does nothing.
            if (!DimensionUtils.isTooltipDisabled(context)) {
                if (isPostPurchase || shouldUseAltLayout) {
                    // The popup is set up only while the tooltip container is not already visible;
                    // otherwise its root is hidden.
                    if (mainViewBinding.tooltipContainer.visibility != View.VISIBLE) {
                        (viewBinding.topRightCorner as View).setOnClickListener(
                        BannerClickListener(mainViewBinding) { banner -> onHide(banner) })
                        (viewBinding.bottomRightCorner as View).setOnClickListener(
                        BannerClickListener(mainViewBinding) { banner -> onHide(banner) })
                        // Both bottom views move up by 32 dp converted to pixels.
                        val shiftDist = -DimensionUtils
                            .dpToPx(32)
                            .toFloat()
                        (viewBinding.bottomRightSize as View).translationY = shiftDist
                        (viewBinding.bottomLeftSize as View).translationY = shiftDist
                        // Both layouts cannot hold at once, so VISIBLE here means the
                        // post-purchase layout and GONE means the alternative one.
                        val bannerVisibility = if (!shouldUseAltLayout)
                            View.VISIBLE
                        else
                            View.GONE
                        viewBinding.run {
                            (topEdge as View).visibility = bannerVisibility
                            (bottomLeftCorner as View).visibility = bannerVisibility
                            (topRightSize as View).visibility = bannerVisibility
                        }
                        // The alternative layout centers its texts and picks singular or plural
                        // wording from hasMultipleOrders.
                        if (shouldUseAltLayout) {
                            (viewBinding.bottomEdge as TextView).setText(
                                    if (hasMultipleOrders) R.string.banner_popup_alt_title_plural else R.string.banner_popup_alt_title)
                            (viewBinding.leftEdge as TextView).setText(
                                    if (hasMultipleOrders) R.string.banner_popup_alt_description_plural else R.string.banner_popup_alt_description)
                        } else {
                            if (banterType != 2) {
                                viewBinding.run {
                                    (bottomEdge as TextView).setText(R.string.banner_whats_next)
                                    (leftEdge as TextView).setText(R.string.banner_magic_bag_explanation)
                                    (topEdge as TextView).setText(
                                                    if (isDonation) R.string.banner_pickup_window_explanation_charity else R.string.banner_pickup_window_explanation)
                                    // For donations, the explanation views beside the
                                    // pickup-window text are hidden.
                                    ViewUtils.setVisible(topRightSize as View, !isDonation)
                                    ViewUtils.setVisible(leftEdge as View, !isDonation)
                                }
                            }
                        }
                        (viewBinding.leftEdge as TextView).gravity = if (shouldUseAltLayout) Gravity.CENTER else Gravity.START
                        (viewBinding.topRightCorner as View).alpha = 0f
                        (viewBinding.topRightCorner as View).visibility = View.VISIBLE
                        // The popup root was set to alpha 0 just before this, so it stays
                        // invisible until the scheduled animation fades it in.
                        viewBinding.run {
                            (bottomRightSize as View).visibility = View.VISIBLE
                            (bottomLeftSize as View).visibility = View.VISIBLE
                        }
                    } else {
                        (viewBinding.topRightCorner as View).visibility = View.GONE
                    }
                } else {
                    (viewBinding.topRightCorner as View).visibility = View.GONE
                }
            } else {
                (viewBinding.topRightCorner as View).visibility = View.GONE
            }

            val executor = DelayedExecutor.getInstance()
            val startAnimation = Runnable {
                mainViewBinding.run {
                    // Skips the animation if the popup root was hidden before the delay ran out,
                    // for example by onHide or by one of the GONE branches above.
                    if ((includedBinding.topRightCorner as View).visibility != View.VISIBLE) {
                        return@Runnable
                    }

                    if (isPostPurchase) {
                        // Post-purchase rotates topRightSize to 90° over one second, then fades it
                        // to full opacity after a further 300 ms.
                        val flipAnimDuration = 1_000L
                        (includedBinding.topRightSize as View).run {
                            animate().setDuration(flipAnimDuration)
                                .rotationY(90f)
                                .setListener(AnimatorCallbacks(
                                        onEnd = {
                                            val alphaAnimDuration = 1_000L
                                            rotationY = 90f
                                            animate().setDuration(alphaAnimDuration)
                                                .setStartDelay(300)
                                                .alpha(1f)
                                        }))
                        }
                    } else {
                        // Otherwise the popup root fades to full opacity over 500 ms.
                        val animDuration = 500L
                        (includedBinding.topRightCorner as View).run {
                            animate().setDuration(animDuration)
                                .alpha(1f)
                        }
                    }
                }
            }
            // startAnimationDelay is taken as milliseconds and widened to Long for the executor.
            executor.schedule(startAnimation, startAnimationDelay.toLong(), TimeUnit.MILLISECONDS)
        }
    }
}
