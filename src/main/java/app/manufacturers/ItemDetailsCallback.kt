/*
 * Routes the values the activity observes to the screen. Inset values set header margins and the
 * bottom inset, and booleans show the loading view or close the screen after a load. A loaded item
 * fills the whole page: header, availability state, prices, screen-reader text, description, the
 * experiment-gated surprise level and the FAQ list. Binding also registers the layout, scroll and
 * transition listeners. The scroll listener is stored on the activity, and FaqImpressionTracker
 * later removes it together with the transition listener.
 */
package app.manufacturers

import android.graphics.Paint
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.checkout.GlobalLayoutListener
import app.donation.LayoutListener
import app.actions.ItemDetailsLambda
import app.discover.view.DimensionUtils
import app.activity.DeltaPoint as InsetsState
import app.manufacturers.SurpriseLevelClickListener as NpsActionListener
import helpers.ActivityHelper
import app.locale.PriceFormatter
import app.ui.ViewUtils
import animation.DateFormatter
import app.databinding.MnuFaqItemBinding
import app.manufacturers.ManufacturerFaqMotionListener as ClickHandler
import app.manufacturers.FaqScrollListener as RequestPayload
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price

/**
 * Callbacks of [ManufacturerItemDetailsActivity]; [kind] selects which one this instance handles:
 * 0 applies window insets, 1 binds the loaded item, 2 toggles the progress view and any other
 * value handles the result of loading the item.
 */
class ItemDetailsCallback(
    private val activity: ManufacturerItemDetailsActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // column becomes the top margin of the three header views; row becomes
                // motionLayout's bottom inset.
                val insets = value as InsetsState
                with(activity.binding) {
                    ViewUtils.setMargins(dateLayout, top = insets.column)
                    ViewUtils.setMargins(contentLayout, top = insets.column)
                    ViewUtils.setMargins(savingsText, top = insets.column)
                    DimensionUtils.addBottomInset(motionLayout, insets.row)
                }
            }

            // A null item leaves every view untouched.
            1 -> (value as Item?)?.let { item ->
                with(activity.binding) {
                    // This FAQ section title is hidden further down when the item has no FAQ
                    // entries.
                    ratingText.text =
                        activity.resources.getString(R.string.mnu_item_details_faq_title)
                    val context = activity

                    // Both branches of the item-state check below replace this background.
                    titleText.background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.item_view_status_yellow_l_margin
                        )
                    // The tinted package icon is set as the hero image; if the drawable cannot be
                    // loaded, null is set.
                    val fallbackImage =
                        ContextCompat.getDrawable(context, R.drawable.system_icon_package)?.apply {
                            setTint(ContextCompat.getColor(context, R.color.neutral_60))
                        }
                    heroImage.setImageDrawable(fallbackImage)
                    motionLayout.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutListener(motionLayout, activity, item, 7)
                    )

                    val transitionListener = ClickHandler(activity, item)
                    motionLayout.setTransitionListener(transitionListener)
                    // The same instance must be registered and stored, because the tracker removes
                    // the listener by this reference once the last FAQ entry is seen.
                    activity.postCollapseListener = RequestPayload(activity, item)
                    motionLayout.viewTreeObserver.addOnScrollChangedListener(activity.postCollapseListener)

                    // An available item gets its card set up, the favourite flag set, full icon
                    // alpha and a tracked presented event. Otherwise the reserve button is
                    // disabled and shows the stock text, the share icon and price layout are
                    // shown, and the cover is dimmed to 0.4.
                    val isAvailable = DimensionUtils.isAvailable(item)
                    val coverImage = favoriteIcon
                    if (isAvailable) {
                        DimensionUtils.setupCardState(activity, item, true)
                        activity.viewModel.isFavourite = true
                        coverImage.alpha = 1F
                        // Track Item View, Available
                        activity.viewModel.trackEvent(
                            TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                            mapOf(
                                AnalyticsKey.ITEM_TYPE to item.itemTypeForTrackingValue()
                            )
                        )
                    } else {
                        // The label comes from the view model's item rather than the bound one,
                        // and !! throws if the view model holds none.
                        val label =
                            DimensionUtils.getStockText(activity, activity.viewModel.item.value!!, true)
                        reserveButton.text = label
                        reserveButton.isEnabled = false
                        // Clearing the listener keeps a disabled button from reacting even if it
                        // is enabled elsewhere.
                        reserveButton.setOnClickListener(null)

                        val bottomNav = pickupLayout
                        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutListener(3, bottomNav, this)
                        )
                        shareIcon.visibility = View.VISIBLE
                        priceLayout.visibility = View.VISIBLE
                        coverImage.alpha = 0.4F
                    }

                    val currentUrl = item.information.coverPicture.currentUrl
                    DimensionUtils.loadImage(currentUrl, favoriteIcon)
                    savingsText.text = DimensionUtils.getItemName(activity, item)
                    val template = activity.resources.getString(R.string.mnu_parcel_item_count)
                    val args = item.information.manufacturerInformation?.productCount

                    val formattedStoreName = template.format(args)
                    storeNameText.text = formattedStoreName
                    val itemState = item.itemState
                    val inactiveState = ItemState.INACTIVE_TODAY
                    // The first two tests are the same, so this branch runs for every state except
                    // INACTIVE_TODAY and SOLD_OUT.
                    if (itemState != inactiveState && item.itemState != inactiveState && item.itemState != ItemState.SOLD_OUT) {
                        titleText.background = AppCompatResources.getDrawable(root.context, R.drawable.item_view_status_yellow_l_margin)
                        // With a sold-today count the yellow label shows it; without one, the
                        // whole header frame is hidden.
                        if (item.information.manufacturerInformation?.itemsSoldToday != null) {
                            item.information.manufacturerInformation?.itemsSoldToday?.let { soldToday ->
                                val plural = root.context.getString(R.string.mnu_test_label_sold_today, soldToday.toString())
                                titleText.text = plural.format()
                            }
                        } else {
                            headerFrame.visibility = View.GONE
                        }
                    } else {
                        // Inactive and sold-out items get the gray label with the stock text in
                        // place of the sold-today count.
                        titleText.background = AppCompatResources.getDrawable(root.context, R.drawable.item_view_status_gray)
                        titleText.text = DimensionUtils.getStockText(root.context, item, false)
                    }
                    originalPriceText.text = DimensionUtils.getItemName(activity, item)
                    val price = PriceFormatter.format(item.information.displayPrice, 1)
                    footerText.text = price
                    // The price text is neutral_80 when the item is available and neutral_60 when
                    // it is not.
                    footerText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            if (DimensionUtils.isAvailable(item)) R.color.neutral_80 else R.color.neutral_60
                        )
                    )
                    val oldPrice = item.information.displayValue
                    // The regular value is shown struck through only when it exists and is not
                    // zero; a value of 0 minor units hides the view.
                    if (oldPrice != null && (item.information.displayValue as Price).minorUnits != 0) {
                        subtitleText.visibility = View.VISIBLE
                        subtitleText.text =
                            PriceFormatter.format(item.information.displayValue, 1)
                        subtitleText.paintFlags =
                            subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        subtitleText.visibility = View.GONE
                    }
                    val resource = activity.resources.getString(R.string.mnu_estimated_delivery_in_v3)
                    val arguments = item.information.manufacturerInformation?.estimatedDelivery
                    val estimatedDelivery: String = resource.format(arguments)
                    priceText.text = estimatedDelivery
                    // The screen-reader text joins name, stock, pickup interval, sale price and
                    // regular value, each followed by "... ". It is built from the view model's
                    // item, and a single space is used when that item is null.
                    val parcelContentDescription = activity.viewModel.item.value?.let {
                        StringBuilder()
                            .append(DimensionUtils.getItemName(activity, it))
                            .append("... ")
                            .append(DimensionUtils.getStockText(activity, it, true))
                            .append("... ")
                            .append(
                                DateFormatter.formatPickupInterval(
                                    activity,
                                    it.pickupInterval,
                                    it.itemState,
                                    false
                                )
                            )
                            .append("... ")
                            .append(
                                String.format(
                                    activity.getString(R.string.voice_over_sale_price),
                                    PriceFormatter.format(it.information.displayPrice, 1)
                                )
                            )
                            .append("... ")
                            .append(
                                String.format(
                                    activity.getString(R.string.voice_over_regular_value),
                                    PriceFormatter.format(it.information.displayValue, 1)
                                )
                            )
                            .append("... ")
                            .toString()
                    } ?: " "
                    bottomLayout.contentDescription = parcelContentDescription

                    val desc = descriptionText
                    // A missing description is shown as empty text.
                    desc.setOriginalText(item.information.description ?: "")
                    desc.setExpandActivatedCallback(ClickHandler(activity, item))
                    val experimentVariant = activity.viewModel.experimentManager.getExperimentVariant(6)
                    if (experimentVariant != null && DimensionUtils.stringsMatch(experimentVariant, "surprise_level")) {
                        // The surprise level is only shown when the variant enables it
                        val surpriseLevel = item.information.manufacturerInformation?.itemSurpriseLevel

                        // A null level, or one outside 1 to 3, leaves the click listener and step
                        // backgrounds unset.
                        if (surpriseLevel != null && surpriseLevel in 1..3) {
                            iconImage.setOnClickListener(
                                NpsActionListener(
                                    activity, item,
                                    surpriseLevel, 2
                                )
                            )
                            // Each level maps to two flags, so level 2 calls
                            // applyStepBackgrounds(true, false) and level 3 calls it with (true,
                            // true).
                            when (surpriseLevel) {
                                1 -> {
                                    activity.applyStepBackgrounds(false, false)
                                }

                                2 -> {
                                    activity.applyStepBackgrounds(true, false)
                                }

                                3 -> {
                                    activity.applyStepBackgrounds(true, true)
                                }

                                else -> {
                                    rootLayout.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // A null or empty FAQ list hides the section title; otherwise one binding is
                    // inflated per entry, in list order.
                    val list = item.information.manufacturerInformation?.faqList
                    if (list.isNullOrEmpty()) {
                        ratingText.visibility = View.GONE
                    } else {
                        // Bindings are read back by the entry's index, so itemViews
                        // must start empty for index to match the entry just inflated.
                        item.information.manufacturerInformation?.faqList?.forEachIndexed { index, faqItem ->
                            activity.itemViews.add(
                                MnuFaqItemBinding.inflate(activity.layoutInflater)
                            )
                            // Only the last entry loses its divider, so with 3 entries index 2 has
                            // none.
                            val lastIndex = item.information.manufacturerInformation?.faqList?.size?.minus(1)
                            if (index == lastIndex) {
                                activity.itemViews[index].divider.visibility = View.GONE
                            }

                            activity.itemViews[index].linkText.text = faqItem.question
                            // Each row's click handler receives the entry and its index, which
                            // matches its position in itemViews.
                            ViewUtils.setOnClick(
                                activity.itemViews[index].footerRow,
                                ItemDetailsLambda(faqItem, activity, index, 5)
                            )
                            // Each entry starts collapsed before its view is added to
                            // ratingLayout.
                            activity.collapseItem(index)
                            activity.binding.ratingLayout.addView(activity.itemViews[index].root)
                        }
                    }
                    // Only available items register this second layout listener on pickupLayout.
                    if (DimensionUtils.isAvailable(item)) {
                        val bottomNav = activity.binding.pickupLayout
                        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                            GlobalLayoutListener(bottomNav, activity.binding, activity, 6)
                        )
                    }
                    // The deeplink id read from saved state may be null, and it is passed to
                    // sendImpression along with the item.
                    val deeplinkId =
                        activity.viewModel.savedStateHandle.get<String>("deeplink_id")
                    activity.viewModel.sendImpression(item, deeplinkId)
                }
            }

            // A null value changes nothing; true shows the loading view and false removes it.
            2 -> (value as Boolean?)?.let { visible ->
                activity.binding.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
            }

            else -> (value as Boolean?)?.let { loaded ->
                if (!loaded) {
                    // The toast appears only when loading failed, but the screen closes in both
                    // cases.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.item_view_error_on_load_store),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // When this screen is the task root, home is opened instead of finishing, and
                // nothing happens if the activity is already finishing.
                if (!activity.isFinishing) {
                    if (activity.isTaskRoot) {
                        ActivityHelper.openHome(activity, false)
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }
}
