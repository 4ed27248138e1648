/*
 * Applies each value a ManufacturerFragment observes, with the mode chosen at construction
 * deciding how the untyped value is cast and used. Mode 2 is the main path. It ends the refresh,
 * decides whether paging stops, and rebuilds the rating list from per-user settings. It then
 * appends rating, item, placeholder and sold-out rows to the paging adapter in a fixed order. In
 * mode 4, error values are passed to ManufacturerRefreshRunnable on the UI thread to show the
 * matching state. Several branches use fragment.binding!!, so values must arrive only while the
 * view exists.
 */
package app.manufacturers

import android.view.View
import androidx.core.view.updatePadding
import app.activity.DeltaPoint
import app.analytics3.Impression
import app.listadapter.ItemType2 as ItemType
import app.listadapter.ListItem
import app.nps.NpsItem
import app.order2.AppSettings2
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import app.adapters.TaskRunnable
import app.network.ApiError
import uistate.GenericError as GenericErrorState
import app.network.NoInternetError as NoNetworkState
import uistate.RetryableErrorState

// Observer callbacks of the ManufacturerFragment; [mode] selects which one handles the value.
class ManufacturerUiObserver(
        val fragment: ManufacturerFragment,
        val mode: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val impression = o as Impression
                // Impressions go unchanged to the view model's tracker.
                val eventTracker = fragment.viewModel.impressionTracker
                eventTracker.logImpression(impression)
            }
            1 -> {
                val margins = o as DeltaPoint
                val binding = fragment.binding
                // When the view is gone, binding is null and the insets are dropped.
                if (binding != null) {
                    binding.contentLayout.updatePadding(top = margins.column)
                    val checkedBinding = fragment.binding!!
                    // Example: a bottom bar height of 56 and a row of 24 give a bottom padding of
                    // 80. The top padding takes column alone.
                    checkedBinding.recyclerView.updatePadding(
                            bottom = (fragment.activity as MainActivity).getBottomBarHeight(true) + margins.row
                    )
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<ListItem>
                // The refresh spinner and the loading row are cleared before any new rows are
                // appended.
                fragment.binding!!.swipeRefresh.isRefreshing = false
                fragment.pagingManufacturerAdapter.hideLoading()

                // isLastPage turns true when the page is shorter than pageSize or page has reached
                // prefetchDistance. It is never set false here.
                if (list.size < fragment.viewModel.pageSize || fragment.viewModel.page >= fragment.viewModel.prefetchDistance) {
                    fragment.viewModel.isLastPage = true
                    fragment.pagingManufacturerAdapter
                }
                // The rating list is cleared and rebuilt on every page, so entries do not pile up
                // across pages.
                fragment.ratingList.clear()
                val usersettings = AppSettings2.usersettings
                // The user id is read from settings only when it is not already held in
                // AppSettings2.
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                // Rateable orders are stored as JSON under a per-user key. A missing value gives a
                // list wrapper with a null list, so no ratings are added.
                val rateableOrders = usersettings.getString(AppSettings2.currentUserId + "_mnuRatableOrders", null)
                val rateableOrderList = if (rateableOrders != null) {
                    ManufacturerRateableOrderList.fromJson(rateableOrders)
                } else ManufacturerRateableOrderList(null)
                val rateableOrdersList: MutableList<ManufacturerRateableOrder>? =
                        rateableOrderList?.manufacturerRatableOrderList?.toMutableList()
                if (rateableOrdersList != null) {
                    for (ratableOrder in rateableOrdersList) {
                        // Orders lacking either a name or an id are skipped.
                        if (ratableOrder.itemName != null && ratableOrder.orderId != null) {
                            fragment.ratingList.add(NpsItem(ratableOrder.orderId!!, ratableOrder.itemName!!, "", false))
                        }
                    }
                }
                // On the first page, one ITEM_EXTRA_4 rating row is added when ratings exist,
                // otherwise one ITEM_EXTRA_1 row.
                if (fragment.ratingList.isNotEmpty()) {
                    // Only the first rating is marked as shown.
                    fragment.ratingList[0].itemShown = true
                    val adapter = fragment.pagingManufacturerAdapter
                    val npsCallback = ManufacturerNpsRatingCallback(fragment, rateableOrdersList)
                    if (fragment.ratingList.isNotEmpty()) {
                        adapter.npsCallback = npsCallback
                        adapter.ratingList = fragment.ratingList
                        // page is incremented before loadNextPage runs, so page equal to startPage
                        // + 1 means the first page has just arrived. The rating row is therefore
                        // added once.
                        if (fragment.viewModel.page == fragment.viewModel.startPage + 1) adapter.addItem(ListItem(null, ItemType.ITEM_EXTRA_4))
                    }
                } else if (fragment.viewModel.page == fragment.viewModel.startPage + 1) fragment.pagingManufacturerAdapter.addItem(ListItem(null, ItemType.ITEM_EXTRA_1))
                // The error view is hidden. The list and emptyTv are both made visible.
                fragment.binding!!.recyclerView.visibility = View.VISIBLE
                fragment.binding!!.emptyTv.visibility = View.VISIBLE
                fragment.binding!!.errorView.visibility = View.GONE
                if (list.isNotEmpty()) {
                    // Every payload must be an Item. Ratable items are appended first, and
                    // non-ratable items follow under a single ITEM_EXTRA_3 title row.
                    val ratableItems = ArrayList<ListItem>()
                    for (i in list) {
                        val item = i.payload as Item
                        if (fragment.isRatableItem(item)) ratableItems.add(i)
                    }
                    val notRatableItems = ArrayList<ListItem>()
                    for (i in list) {
                        val item = i.payload as Item
                        if (!fragment.isRatableItem(item)) notRatableItems.add(i)
                    }
                    if (ratableItems.isNotEmpty()) {
                        fragment.pagingManufacturerAdapter.addItems(ratableItems)
                    } else {
                        // Example: a page of 5 items, none ratable, appends an ITEM_EXTRA_2 row,
                        // then an ITEM_EXTRA_3 row, then the 5 items.
                        fragment.pagingManufacturerAdapter.addItem(ListItem(null, ItemType.ITEM_EXTRA_2))
                    }
                    if (notRatableItems.isNotEmpty()) {
                        fragment.pagingManufacturerAdapter.addItem(ListItem(null, ItemType.ITEM_EXTRA_3))
                        fragment.pagingManufacturerAdapter.addItems(notRatableItems)
                    }
                } else if (fragment.viewModel.page == fragment.viewModel.startPage + 1) {
                    fragment.pagingManufacturerAdapter.addItem(ListItem(null, ItemType.ITEM_EXTRA_2))
                }
            }
            3 -> {
                val show = o as Boolean
                // A true value shows progress only while the fragment is visible. Otherwise the
                // controller is hidden.
                if (show && fragment.isVisible) fragment.progressController.value.show(fragment.view) else fragment.progressController.value.hide()
            }
            4 -> {
                // A null state leaves hasError unchanged.
                val state = o as ApiError?
                when (state) {
                    null -> fragment.hasError
                    is RetryableErrorState -> {
                        fragment.hasError = true
                        // Runnable types 1, 2 and 3 show the retryable, no-network and generic
                        // error states. The retryable state refreshes through
                        // ManufacturerViewCreator mode 1.
                        fragment.requireActivity().runOnUiThread(ManufacturerRefreshRunnable(fragment, 1))
                    }
                    is NoNetworkState -> {
                        fragment.hasError = true
                        fragment.requireActivity().runOnUiThread(ManufacturerRefreshRunnable(fragment, 2))
                    }
                    is GenericErrorState -> {
                        fragment.hasError = true
                        fragment.requireActivity().runOnUiThread(ManufacturerRefreshRunnable(fragment, 3))
                    }
                    else -> fragment.requireActivity().runOnUiThread(TaskRunnable(fragment, 20, state))
                }
            }
            else -> {
                // Every mode above 4 lands here. A null value clears the empty-state text.
                fragment.binding!!.emptyTv.text = o as String?
            }
        }
    }
}
