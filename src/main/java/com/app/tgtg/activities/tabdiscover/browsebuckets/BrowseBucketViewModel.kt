/*
 * Holds the state of one bucket screen. The keys it was opened with are read once from the saved
 * state when the model is built. The activity observes the live data holders below. The injected
 * repository, impression tracker and widget repository are exposed as public properties.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import event.Event
import widget.FavouriteWidgetRepository

/**
 * One discover bucket shown in full: the screen is opened with the bucket's filler type
 * ("FILLER_TYPE"), display type ("DISPLAY_TYPE") and title ("TITLE"); loadBucketCoroutine fetches
 * it into [bucketLiveData].
 */
class BrowseBucketViewModel(
    discoverRepository: DiscoverRepository,
    impressionTracker: ImpressionTracker,
    savedStateHandle: SavedStateHandle,
    widgetRepository: FavouriteWidgetRepository,
) : ViewModel() {
    val repository: DiscoverRepository = discoverRepository
    val impressionTracker: ImpressionTracker = impressionTracker
    val favoritesUpdater: FavouriteWidgetRepository = widgetRepository
    val analytics = EventTrackingManager

    /**
     * A key missing from the saved state leaves its property null, and later changes to the saved
     * state do not update these values.
     */
    val currentParentTag: String? = savedStateHandle.get<String>("FILLER_TYPE")
    val bucketType: String? = savedStateHandle.get<String>("DISPLAY_TYPE")
    val title: String? = savedStateHandle.get<String>("TITLE")
    /**
     * Starts at 0; nothing in this class changes it.
     */
    var pageNumber: Int = 0

    val bucketLiveData = MutableLiveData<DiscoverBucket>()
    val loadingMutableLiveData = MutableLiveData<Boolean>()
    val networkLoading = MutableLiveData<Boolean>()
    /**
     * Each favourite result is wrapped in Event rather than posted as a bare Boolean.
     */
    val favoriteEvent = MutableLiveData<Event<Boolean>>()
}
