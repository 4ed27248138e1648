/*
 * Backs the item detail screen: it holds the item, loading, attachment, error, unavailable and
 * favourite state as LiveData for the screen to observe, and sends analytics and impression events
 * built from that item. refreshItem marks the screen as loading and hands this view model to
 * ItemLoadJob in viewModelScope, and markItemAsFavouriteIfNeeded can start a FavoriteToggleJob the
 * same way. Navigation arguments such as the item id, the opening source and deeplink parameters
 * are read from the SavedStateHandle each time they are needed. Most tracking methods and the
 * computed properties read item.value, so they only do something once an item has been posted.
 */
package com.app.tgtg.activities.itemview

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.Screen
import app.analytics3.TrackingEvent
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.activity.base.CharityRepository
import com.app.tgtg.model.remote.item.response.Item
import androidx.lifecycle.viewModelScope
import animation.DateFormatter
import animation.FeatureExperimentChecker
import animation.ItemEventTracker
import app.itemview.FavoriteToggleJob
import app.itemview.ItemLoadJob
import app.order2.LocationSettingsChecker
import app.tracking.DiscoverRepository
import app.tracking.ImpressionTracker
import app.tracking.UserRepository
import kotlinx.coroutines.launch
import widget.FavouriteWidgetRepository

class ItemViewViewModel(
    val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    val savedStateHandle: SavedStateHandle,
    val locationManager: LocationSettingsChecker,
    val eventRepository: ImpressionTracker,
    private val impressionHelper: ItemEventTracker,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
    val charityRepository: CharityRepository,
    val experimentManager: FeatureExperimentChecker,
) : ViewModel() {

    val eventTrackingManager: EventTrackingManager = EventTrackingManager

    /**
     * Each mutable holder is paired with a getter typed as LiveData that returns the same object,
     * so observers of item, loading and the rest see every value posted here.
     */
    val itemLiveData: MutableLiveData<Item> = MutableLiveData()
    val item: LiveData<Item>
        get() = itemLiveData

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val attachmentLiveData: MutableLiveData<Any> = MutableLiveData()
    val attachment: LiveData<Any>
        get() = attachmentLiveData

    val errorLiveData: MutableLiveData<Any> = MutableLiveData()
    val error: LiveData<Any>
        get() = errorLiveData

    val unavailableLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val unavailable: LiveData<Boolean>
        get() = unavailableLiveData

    val favouriteLiveData: MutableLiveData<List<Item>> = MutableLiveData()
    val favourite: LiveData<List<Item>>
        get() = favouriteLiveData

    /**
     * Plain screen-state flags kept on the view model, so they outlive configuration changes along
     * with it; isFavourite and hasSuggestion are read by methods below.
     */
    var lastItemId: Long? = null
    var hasTrackedImpression = false
    var isFavourite = false
    var isCharityShown = false
    var isStoreOpen = false
    // Set once the item page has shown the low-stock badge.
    var lowStockShown = false
    var hasSuggestion = false

    /**
     * Read from the saved state on every access, so it is null whenever the "item_id" key is
     * absent.
     */
    val itemId: String?
        get() = savedStateHandle["item_id"]

    /**
     * With itemId "42" and an attachment URL ending in "menu.pdf", this gives "42.pdf"; with no
     * item or no attachment URL it falls back to "DocumentAttachment".
     */
    fun getAttachmentFileName(): String {
        return item.value?.information?.additionalItemProperties?.attachmentUrl?.let { attachmentUrl ->
            "$itemId.${MimeTypeMap.getFileExtensionFromUrl(attachmentUrl)}"
        } ?: "DocumentAttachment"
    }

    fun refreshItem() {
        // A null or empty id posts true to unavailable, but the loading flag is still set and the
        // load job is still launched.
        if (itemId.isNullOrEmpty()) {
            unavailableLiveData.value = true
        }
        loadingLiveData.value = true

        // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { ItemLoadJob(this@ItemViewViewModel).run() }
    }

    fun trackProductPresented(item: Item, canOrder: Boolean) {
        // An orderable item is logged as available with its tracking item type; otherwise only the
        // unavailable event is logged, with no properties.
        if (canOrder) {
            eventTrackingManager.logEventWithProperties(
                event = TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                properties = mapOf(
                    AnalyticsKey.ITEM_TYPE to item.itemTypeForTrackingValue(),
                )
            )
        } else {
            eventTrackingManager.logEvent(TrackingEvent.CORE_UNAVAILABLE_PRODUCT_PRESENTED)
        }
    }

    fun trackEvent(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) {
        eventTrackingManager.logEventWithProperties(event, properties)
    }

    fun sendImpression(item: Item, movement: String?) {
        // The impression is always tagged with the detail screen, and movement is passed through
        // as its source.
        val impressionEvent = impressionHelper.buildEvent(item, Screen.DETAIL, source = movement)
        eventRepository.logImpression(impressionEvent)
    }

    fun trackItemScreen() {
        // Nothing is logged until an item has been loaded.
        item.value?.let {
            // Missing arguments get defaults: fillerType becomes "None", openedFrom becomes an
            // empty string, isFromDeeplink becomes false, and a missing deeplink map or key gives
            // "none". FUTURE_ITEM is true only when the pickup interval has a start time that is
            // not yet past.
            val properties: HashMap<AnalyticsKey, Any?> = hashMapOf(
                AnalyticsKey.AVAILABLE_STOCK to it.itemsAvailable,
                AnalyticsKey.PACKAGING_TYPE to it.information.packagingOption.trackingName,
                AnalyticsKey.ITEM_CATEGORY to it.information.itemCategory,
                AnalyticsKey.DISCOVER_BUCKET to (savedStateHandle.get<String>("fillerType") ?: "None"),
                AnalyticsKey.HAS_SUGGESTION to hasSuggestion,
                AnalyticsKey.OPENED_FROM to savedStateHandle.get<String>("openedFrom").orEmpty(),
                AnalyticsKey.OPENED_FROM_DEEPLINK to (savedStateHandle.get<Boolean>("isFromDeeplink")
                    ?: false),
                AnalyticsKey.DEEPLINK_SOURCE to (savedStateHandle.get<HashMap<String, String>>("deeplinkParametersMap")
                    ?.get("source") ?: "none"),
                AnalyticsKey.DEEPLINK_CAMPAIGN_ID to (savedStateHandle.get<HashMap<String, String>>(
                    "deeplinkParametersMap"
                )?.get("campaign_id")
                    ?: "none"),
                AnalyticsKey.FUTURE_ITEM to (it.pickupInterval.intervalStart
                    ?.let { intervalStart -> !DateFormatter.isPastTimestamp(intervalStart) } ?: false),
                AnalyticsKey.ITEM_ID to it.information.itemId,
                AnalyticsKey.STORE_ID to it.store.store_id.orEmpty(),
                AnalyticsKey.ITEM_TYPE to it.itemTypeForTrackingValue(),
                AnalyticsKey.DYNAMIC_ITEM to (it.information.dynamicPriceInfo != null),
            )
            eventTrackingManager.logEventWithProperties(
                event = TrackingEvent.SCREEN_ITEM, properties = properties
            )
        }
    }

    /**
     * Runs after a load: an item flagged isFavourite that is not a favourite yet becomes one.
     */
    fun markItemAsFavouriteIfNeeded() {
        // Takes a snapshot of the current item, so the toggle job gets the item as it was at this
        // moment.
        val loaded = item.value ?: return
        if (isFavourite && !loaded.favorite) {
            viewModelScope.launch { FavoriteToggleJob(this@ItemViewViewModel, loaded).run() }
        }
    }

    /**
     * Whether the item is paused or its sales ended (retired); the bottom bar then takes 26 dp
     * more (GlobalLayoutListener 1 and 6; inferred from the name).
     */
    val shouldShowPauseOrRetire: Boolean
        get() = item.value?.itemState.let {
            // When no item is loaded, let receives null, neither state matches, and the result is
            // false.
            it == com.app.tgtg.model.remote.item.response.ItemState.PAUSED ||
                it == com.app.tgtg.model.remote.item.response.ItemState.SALES_ENDED
        }
}
