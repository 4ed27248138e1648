/*
 * Acts as a function object whose constructor index selects which role it plays for the voucher
 * detail activity. Indexes 0–3 take a View and run a click action: go back, show the region popup,
 * open the terms page, or leave the screen. Index 4 takes a (voucherId, details) pair. It binds
 * the details and, for filtered vouchers, asks the view model to load the filter. Index 5 shows an
 * error. Any other index takes a (filter, details) pair and stores the matching store list in
 * activity.filteredStores, which the popup at index 1 reads.
 */
package app.voucher.detail

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import animation.DestinationNavigator
import animation.MainAction
import styling.TextViewStyler
import helpers.ActivityHelper
import app.navigation.goBack
import java.util.Locale
import app.discover.view.DimensionUtils
import app.itemview.PopupDismissListener
import app.checkout3.MaxWidthLinearLayout

// The index selects which of the activity's callbacks this instance handles.
class VoucherDetailHandler(private val activity: VoucherDetailActivity, private val index: Int) :
    (Any?) -> Unit {

    /**
     * Each index fixes the argument type: View for 0–3, Throwable for 5, and Pair for 4 and the
     * rest. A mismatched argument throws at the cast.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                onClick(p1 as View)
            }
            1 -> {
                onClick(p1 as View)
            }
            2 -> {
                onClick(p1 as View)
            }
            3 -> {
                onClick(p1 as View)
            }
            4 -> {
                onDetailsAndFilter(p1 as Pair<*, *>)
            }
            5 -> {
                onError(p1 as Throwable)
            }
            else -> {
                onDetailsAndFilter(p1 as Pair<*, *>)
            }
        }
    }

    private fun onError(throwable: Throwable) {
        DimensionUtils.showError(activity, throwable)
    }
    /**
     * Dispatches on index again; invoke only routes indexes 0–3 here.
     */
    private fun onClick(v: View) {
        when (index) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                if (activity.voucherDetails != null) {
                    // Any filterType other than NONE counts as region filtered.
                    val regionFiltered = activity.voucherDetails?.filterType != FilterType.NONE
                    // `Locale("", code).displayCountry` gives the country name in the default
                    // locale, e.g. "FR" gives "France". A null countryId returns before any popup
                    // is built.
                    val country = activity.voucherDetails?.countryId?.let {
                        Locale("", it).displayCountry
                    } ?: return

                    val filters = activity.voucherDetails!!.filterType.filterString
                    // filteredStores stays null until a filter response has been handled, and then
                    // the store list is empty.
                    val stores = activity.filteredStores ?: emptyArray()

                    val popupView = MaxWidthLinearLayout(activity)
                    val size = Point()
                    activity.windowManager.defaultDisplay.getSize(size)
                    // For example, at 2.625 density 32dp is 84px, so a 1080px-wide screen gives
                    // maxWidth 996. Since 400dp (1050px) is larger, width stays 996.
                    val maxWidth = size.x - DimensionUtils.dpToPx(32)
                    val maxHeight = size.y - DimensionUtils.dpToPx(32)

                    var width = maxWidth
                    if (maxWidth > DimensionUtils.dpToPx(400)) {
                        width = DimensionUtils.dpToPx(400)
                    }

                    // The layout is inflated into popupView so that the findViewById calls below
                    // can find its children.
                    View.inflate(popupView.context, R.layout.voucher_detail_popup, popupView)
                    popupView.maxHeight = maxHeight
                    val ivClose = popupView.findViewById<ImageView>(R.id.ivClose)
                    val tvRegionFiltered = popupView.findViewById<TextView>(R.id.tvTerms)
                    val tvFilteredTitle =
                        popupView.findViewById<TextView>(R.id.tvStoreListTitle)
                    val llStoreList = popupView.findViewById<LinearLayout>(R.id.llStoreList)

                    val popup = PopupWindow(
                        popupView,
                        width,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )

                    ivClose.setOnClickListener(PopupDismissListener(popup, 2))

                    tvRegionFiltered.text = activity.resources.getString(
                        R.string.voucher_details_region_filtered,
                        country
                    )


                    // Each store name becomes its own styled TextView. For unfiltered vouchers the
                    // title and list are hidden instead.
                    if (regionFiltered) {
                        tvFilteredTitle.setText(filters)
                        for (i in stores.indices) {
                            val filtered = stores[i].storeName
                            val f = TextView(activity)
                            f.text = filtered
                            TextViewStyler.applyTextStyle(
                                f,
                                R.style.Body1_Black
                            )
                            llStoreList.addView(f)
                        }
                    } else {
                        tvFilteredTitle.visibility = View.GONE
                        llStoreList.visibility = View.GONE
                    }

                    popup.showAtLocation(activity.binding.contentLayout as View, Gravity.CENTER, 0, 0)
                    DimensionUtils.dimBehind(popup)
                }


            }
            2 -> {
                // Both `!!` below depend on this null check of termsLink.
                if (activity.voucherDetails?.termsLink != null) {
                    ActivityHelper.openWebPage(
                        activity,
                        "termsAndConditions",
                        activity.voucherDetails!!.termsLink!!,
                        R.string.webview_terms_and_condition_title,
                    )
                }

            }
            3 -> {
                // A missing IS_ONBOARDING value reads as null and takes the goBack path, the same
                // as false.
                val isOnboarding =
                    activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING")
                // During onboarding the task is cleared and the app navigates to discover instead
                // of popping back.
                if (isOnboarding == true) {
                    val navigator = DestinationNavigator(activity)
                    navigator.action = MainAction.FORCE_SHOW_DISCOVER
                    navigator.clearTask = true
                    navigator.navigate()
                } else {
                    goBack(activity, false)
                }

            }
        }
    }

    private fun onDetailsAndFilter(pair: Pair<*, *>) {
        when (index) {
            4 -> onChanged(pair)
            else -> onSuccess(pair)
        }

    }

    private fun onSuccess(pair: Pair<*, *>) {
        // Only WHITELIST and BLACKLIST set filteredStores. Any other type leaves the earlier value
        // in place.
        val (filter, details) = pair as Pair<VoucherFilterResponse, VoucherDetails>
        when (details.filterType) {
            FilterType.WHITELIST -> {
                activity.filteredStores = filter.whitelist
            }
            FilterType.BLACKLIST -> {
                activity.filteredStores = filter.blacklist
            }
            else -> return
        }
    }

    private fun onChanged(pair: Pair<*, *>) {
        val (voucherId , details) = pair as Pair<String, VoucherDetails>

        // The details are bound before the filter request, so the screen shows them even if that
        // request fails.
        activity.bindDetails(details)

        // The filter is requested only for filtered vouchers. For NONE, filteredStores is never
        // set, and the popup hides the list anyway.
        if (details.filterType != FilterType.NONE) {
            activity.viewModel.loadVoucher(voucherId, details)
        }
    }
}
