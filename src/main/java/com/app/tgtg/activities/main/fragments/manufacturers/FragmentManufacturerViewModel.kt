/*
 * Loads a manufacturer's items page by page for a paging adapter and reports results through
 * LiveData. loadNextPage stops when paging has ended, marks loading, then runs fetchItems on the
 * IO dispatcher. fetchItems requests the page and maps each response entry into an Item list row.
 * It posts the rows or an error event and clears the loading flags. When the start page was
 * requested, it also sends a screen event saying whether any item has stock.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import animation.FeatureExperimentChecker
import app.api.ApiService
import uistate.GenericError
import app.network.NoInternetError
import app.listadapter.ItemType2
import app.listadapter.ListItem
import app.manufacturers.ManufacturerPagingAdapter
import app.order2.LocationSettingsChecker
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.UserRepository
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class FragmentManufacturerViewModel(
    private val discoverRepository: DiscoverRepository,
    val userRepository: UserRepository,
    private val locationSettingsChecker: LocationSettingsChecker,
    val impressionTracker: ImpressionTracker,
    val apiService: ApiService,
    experimentChecker: FeatureExperimentChecker
) : ViewModel() {
    /**
     * items and errorState get Event wrappers posted from the IO coroutine, hence postValue rather
     * than setting value.
     */
    val items: MutableLiveData<Any> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val errorState: MutableLiveData<Any> = MutableLiveData()
    val emptyState: MutableLiveData<Any> = MutableLiveData()

    /**
     * startPage is the page whose fetch also sends the stock tracking event.
     */
    val startPage: Int = 1
    var page: Int = 0
    val pageSize: Int = 50
    val prefetchDistance: Int = 10

    /**
     * isLastPage is set from each successful response. isLoadingMore stays true from loadNextPage
     * until its fetch ends, on success or failure.
     */
    var isLastPage: Boolean = false
    var isLoadingMore: Boolean = false

    /**
     * Sent with the next screen event and then cleared, so it reaches only one event.
     */
    var openedFrom: String? = null

    fun loadNextPage(page: Int, pagingManufacturerAdapter: ManufacturerPagingAdapter) {
        isLoadingMore = true
        // Checks the stored page, not the argument. Requests still go out while the stored page is
        // at or below startPage, even if isLastPage is true.
        if (this.page > startPage && isLastPage) {
            isLoadingMore = false
            return
        }
        // postValue may be called from any thread and delivers on the main thread later.
        isLoading.postValue(true)
        // Launched in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            fetchItems(this@FragmentManufacturerViewModel, page, pagingManufacturerAdapter)
        }
    }

    private val eventTrackingManager: EventTrackingManager = EventTrackingManager
    /**
     * Always marks the about-parcel info as shown, along with the stock flag and openedFrom.
     */
    fun trackItemsShown(hasStock: Boolean) {
        eventTrackingManager.trackEvent(TrackingEvent.SCREEN_DELIVERY, mapOf(
            AnalyticsKey.ABOUT_MAGIC_PARCEL_SHOWN to true,
            AnalyticsKey.HAS_STOCK to hasStock,
            AnalyticsKey.OPENED_FROM to openedFrom,
        ))
        openedFrom = null
    }

    companion object {
        /**
         * Reaches the private repository through the passed instance. The adapter is told a load
         * started before the request goes out.
         */
        private suspend fun fetchItems(
            manufacturerViewModel: FragmentManufacturerViewModel,
            page: Int,
            pagingManufacturerAdapter: ManufacturerPagingAdapter
        ) {
            pagingManufacturerAdapter.onLoadStarted()

            var items: List<Item> = emptyList()
            try {
                // The request carries the user's id and country, page size 50 and the page
                // argument.
                val result =
                    manufacturerViewModel.discoverRepository.fetchManufacturerItems(
                        ManufacturerItemsRequest(
                            manufacturerViewModel.userRepository.getUser().userId,
                            manufacturerViewModel.userRepository.getUser().countryIso,
                            manufacturerViewModel.pageSize,
                            page
                        )
                    )
                // Example: with page size 50, a reply of 30 items sets isLastPage. A full reply of
                // 50 sets it only when the stored page is above prefetchDistance, 10.
                result.onSuccess { itemsResponse ->
                    val manufacturerItems = itemsResponse.manufacturerItems
                    // A short page or passing the page limit ends the paging
                    manufacturerViewModel.isLastPage = manufacturerItems!!.size < manufacturerViewModel.pageSize || manufacturerViewModel.page > manufacturerViewModel.prefetchDistance
                    // Copies each manufacturer item field by field into an Item, passing null as
                    // the second and seventh arguments.
                    items = manufacturerItems.map { item ->
                        Item(
                            item.displayName,
                            null,
                            item.distance,
                            item.itemInformation,
                            item.itemsAvailable,
                            item.newItem,
                            null,
                            item.pickupLocation,
                            item.purchaseEnd,
                            item.soldOutAt,
                            item.storeInformation,
                            item.favorite,
                            item.sharingUrl,
                            item.userPurchaseLimit,
                            item.nextSalesWindowPurchaseStart,
                        )
                    }
                    manufacturerViewModel.items.postValue(
                        Event(items.map {
                            ListItem(it, ItemType2.BASE_ITEM)
                        })
                    )
                }
                // An unknown host, as when the network is down, maps to NoInternetError. Any other
                // failure maps to GenericError.
                result.exceptionOrNull()?.let { error ->
                    manufacturerViewModel.errorState.postValue(Event(
                        if (error is UnknownHostException) {
                            NoInternetError
                        } else {
                            GenericError
                        }
                    ))
                }
                // Flags are cleared whether the result succeeded or failed.
                manufacturerViewModel.isLoadingMore = false
                manufacturerViewModel.isLoading.postValue(false)
                if (page == manufacturerViewModel.startPage) {
                    // An item has stock when its state is not sold out, sales ended or inactive
                    // today and at least one is available. A failed or empty start page leaves
                    // items empty, so it still sends the event with false.
                    val hasStock = items.any { it.itemState !in
                            setOf(ItemState.SOLD_OUT, ItemState.SALES_ENDED, ItemState.INACTIVE_TODAY)
                            && it.itemsAvailable > 0
                    }
                    manufacturerViewModel.trackItemsShown(hasStock)
                }
            } catch (error: Throwable) {
                manufacturerViewModel.isLoadingMore = false
                manufacturerViewModel.isLoading.postValue(false)
                manufacturerViewModel.errorState.postValue(Event(
                    if (error is UnknownHostException) {
                        NoInternetError
                    } else {
                        GenericError
                    }
                ))
            }
        }
    }
}
