package com.app.tgtg.activities.main.fragments.browse.viewmodel

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.browse2.ChangeFavoriteReference
import app.browse2.LoadItemsCoroutine
import app.browse2.ProviderFactory
import browse.ScreenResultState
import com.app.tgtg.model.remote.item.LatLngInfo
import app.order2.AppSettings2
import com.app.tgtg.model.remote.item.response.Item
import coroutines.CoroutineLauncher
import event.Event
import app.tracking.DiscoverRepository
import app.tracking.FavoritesRepository
import app.tracking.ImpressionTracker
import app.tracking.UserRepository
import animation.FeatureExperimentChecker
import app.browse.item.StoreItemDelegate
import logging.ErrorLogger
import androidx.lifecycle.viewModelScope
import app.order2.DualValueHolder
import app.network.ApiError
import app.order2.LocationSettingsChecker
import widget.FavouriteWidgetRepository

/**
 * Holds the browse list state as LiveData and starts item loads in this view model's scope.
 */
class BrowseViewModel(
    val itemRepository: DiscoverRepository,
    val locationManager: LocationSettingsChecker,
    val eventRepository: ImpressionTracker,
    val filtersRepository: DualValueHolder,
    val userRepository: UserRepository,
    val experimentManager: FeatureExperimentChecker,
    favoritesRepository: FavoritesRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {

    var page: Int = 0
    val eventTrackingManager = EventTrackingManager
    val searchState = lazy(ProviderFactory.SEARCH)
    val filterState = lazy(ProviderFactory.FILTER)
    val sortState = lazy(ProviderFactory.SORT)
    val radiusState = lazy(ProviderFactory.RADIUS)
    val categoryState = lazy(ProviderFactory.CATEGORY)

    val isLoading = MutableLiveData(false)
    val isEmpty = MutableLiveData(false)
    val items = MutableLiveData<List<StoreItemDelegate>?>()
    val error = MutableLiveData<ApiError>()

    val filterResult = MutableLiveData<FilterResult?>()

    val refreshEvent = MutableLiveData<Event<Boolean>>()
    val hasError = MutableLiveData(false)
    val favorites = favoritesRepository.readonlyState

    /**
     * Zero means nothing has been fetched yet, and isCacheExpired treats that as expired.
     */
    var lastFetchTime: Long = 0
    /**
     * With 60_000, the cache goes stale 120_000 ms after lastFetchTime. The doubled value still
     * fits in an Int.
     */
    val cacheTimeoutMs: Int = 60_000

    var hasLoadedOnce: Boolean = false

    var isRefreshing: Boolean = false

    // The cache counts as stale after twice the timeout.
    val isCacheExpired: Boolean
        get() = lastFetchTime == 0L || System.currentTimeMillis() - lastFetchTime >= cacheTimeoutMs * 2

    var location: LatLngInfo? = null

    /**
     * The page is stored before the coroutine is launched, so it is already set when
     * LoadItemsCoroutine starts.
     */
    fun fetchListItems(value: Double, index: Int, page: Int) {
        ErrorLogger.log("fetchListItems $index")

        // postValue lets this be called off the main thread. Observers see the change later, on
        // the main thread.
        isLoading.postValue(true)
        this.page = page
        // Coroutine Launch
        CoroutineLauncher.launch(viewModelScope, block = LoadItemsCoroutine(index, this@BrowseViewModel, value, null))
    }

    /**
     * The map's load: the items within radius of the given location, which replaces the device
     * location for this load and the pages after it.
     */
    fun fetchBrowseItems(location: LatLngInfo, radius: Double) {
        this.location = location
        fetchListItems(radius, 0, page)
    }

    /** The list's load of one page of pageSize items around location, within the saved radius. */
    fun fetchItems(location: LatLngInfo, page: Int, pageSize: Int) {
        this.location = location
        fetchListItems(AppSettings2.getRadius(), page, pageSize)
    }

    fun trackEvent(
        event: TrackingEvent,
        eventmap: Map<AnalyticsKey, Any?>?
    ) {
        eventTrackingManager.logEventWithProperties(event, eventmap)
    }

    /**
     * The filter state is read at call time, so the flags reflect the search and filter current
     * when this runs.
     */
    fun trackScreenResults(trackEventResultState: ScreenResultState) {
        val trackingEvent: TrackingEvent = TrackingEvent.SCREEN_RESULTS
        val search = filtersRepository.current.hasSearchText()
        val filter = filtersRepository.current.hasActiveFilters()
        val hashMap: Map<AnalyticsKey, Any?> = mapOf(
            AnalyticsKey.HAS_SEARCH to search,
            AnalyticsKey.HAS_FILTER to filter,
            AnalyticsKey.STATE to trackEventResultState.state
        )
        eventTrackingManager.logEventWithProperties(trackingEvent, hashMap)
    }

    val isExperimentEnabled: Boolean
        get() = experimentManager.isBrowseFilterEnabled()

    companion object {

        /**
         * A null or empty list gives an empty list, never null. Null entries are kept and wrapped,
         * and each delegate gets its own ChangeFavoriteReference.
         */
        @JvmStatic
        fun toItemModels(browseViewModel: BrowseViewModel, list: List<Item?>?): ArrayList<StoreItemDelegate?> {
            val arrayList: ArrayList<StoreItemDelegate?> = ArrayList()
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    arrayList.add(StoreItemDelegate(item, ChangeFavoriteReference(browseViewModel)))
                }
            }
            return arrayList
        }
    }

    // home4: the discover screen's search list (SearchFragment shows isLoading and hasError)
    /** Drops the typed search text from the filter being edited. */
    fun clearSearch() {
        filtersRepository.current.searchText = ""
    }

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    /** Shows or hides the search list's error view. */
    fun setVisible(visible: Boolean) {
        hasError.value = visible
    }
}
