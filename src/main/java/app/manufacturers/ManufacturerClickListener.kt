/*
 * Handles three buttons of the manufacturer item details screen, chosen by clickType: 0 leaves the
 * screen, 1 shares the item, and any other value opens checkout. All three work through the
 * activity's view model and read its item LiveData. Before showing the checkout dialog, the
 * checkout path sends a need-to-know tracking event, unless the screen was entered from a donation
 * source.
 */
package app.manufacturers

import android.content.Intent
import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import animation.DateFormatter
import app.discover.view.DimensionUtils
import app.events.CheckoutDialogFactory
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.PackagingOptions

class ManufacturerClickListener(
    val activity: ManufacturerItemDetailsActivity,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (clickType) {

            // BACK BUTTON
            0 -> {

                activity.viewModel.apply {

                    // The loading flag is reset before the back dispatch runs.
                    loadingLiveData.value = false
                }

                activity.onBackPressedDispatcher.onBackPressed()
            }

            // SHARE BUTTON
            1 -> {

                activity.viewModel.apply {

                    // Because apply is inline, this return exits onClick entirely, so nothing is
                    // shared when no item is loaded.
                    val item = item.value ?: return

                    DimensionUtils.dpToPx(48)
                    DimensionUtils.dpToPx(10)

                    val message = "https://share.example/item/${item.information.itemId}/delivery"

                    // The share text goes out through the system chooser, which lets the user pick
                    // the target app.
                    Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, message)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }.also { intent -> activity.startActivity(Intent.createChooser(intent, "")) }
                }

            }

            // PREORDER BUTTON
            else -> {

                activity.viewModel.apply {

                    // The impression flag is cleared each time checkout is opened.
                    hasTrackedImpression = false

                    val sourceName = activity.viewModel.savedStateHandle.get<String>("enter_from")

                    // A null source still sends the event. Only the exact value donation skips
                    // tracking, and the dialog below is shown in both cases.
                    if ("donation" != sourceName) {

                        // Example: weCare true, MUST_BRING_PACKAGING and a future pickup start
                        // give Allergens, Container_Required, Future_Item, in that order. If none
                        // of these apply, the list stays empty and is still sent.
                        val knowTypeValues = ArrayList<String>()
                        val item = item.value

                        if (item?.store?.weCare != null)
                            knowTypeValues.add(
                                if (item.store!!.weCare!!) {
                                    "Allergens"
                                } else {
                                    "Surprise"
                                }
                            )

                        // Packaging options not listed below add no entry.
                        item?.information?.packagingOption?.let { packagingOption ->

                            when (packagingOption) {

                                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> knowTypeValues.add("Bag_Fee")
                                PackagingOptions.MUST_BRING_PACKAGING -> knowTypeValues.add("Container_Required")
                                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> knowTypeValues.add("Bag_Fee_Mandated")
                                else -> {}
                            }
                        }

                        // Only a true result counts, so a missing item or pickup interval gives
                        // null and adds nothing.
                        if (item?.pickupInterval?.let { DateFormatter.isInFuture(it.intervalStart) } == true) {

                            knowTypeValues.add("Future_Item")
                        }

                        trackEvent(
                            TrackingEvent.SCREEN_NEED_TO_KNOW,
                            mapOf(
                                Pair(
                                    AnalyticsKey.SOURCE,
                                    "Pre_Purchase_Popup"
                                ),
                                Pair(AnalyticsKey.KNOW_TYPE, knowTypeValues),
                                Pair(
                                    AnalyticsKey.ITEM_TYPE,
                                    activity.viewModel.item.value?.itemTypeForTrackingValue()
                                )
                            )
                        )
                    }

                    // Unlike the null-tolerant reads above, this needs item.value to be non-null.
                    // The source read from the saved state is passed through unchanged.
                    CheckoutDialogFactory.newInstance(
                        item.value!!,
                        activity.viewModel.savedStateHandle.get<String>("enter_from"),
                        "adyencheckout://manufacture.example",
                        null
                    ).show(activity.supportFragmentManager, "CHECKOUT")
                }

            }
        }
    }
}
