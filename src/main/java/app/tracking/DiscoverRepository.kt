/*
 * Builds the Discover screen's bucket list, keeps it in memory with the time it was built and the
 * user id it was built for, and wraps the other Discover API calls. loadBuckets decides whether
 * that cached list can be reused. If not, it asks fetchBuckets for the full server response and
 * turns each server bucket into a typed bucket by its bucketType and displayType, dropping those
 * whose local conditions fail. fetchBuckets resolves location, radius and user id on the IO
 * dispatcher and, when a filter is given, reports on the main dispatcher whether the favourites
 * bucket has stock. fetchItems and setItemFavorite keep favoritesRepository's favMap and its state
 * value in step with the server, and replaceItemInBuckets edits the cached list in place so a
 * reused cache shows updated items.
 */
package app.tracking

import app.layout.getBooleanPreference
import app.order2.AppSettings2
import app.order2.LocationSettingsChecker
import animation.DateFormatter
import app.discover.view.DimensionUtils
import logging.ErrorLogger
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketType
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucketList
import com.app.tgtg.activities.tabdiscover.model.buckets.DisplayType
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPriceBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.IxneLorRow
import com.app.tgtg.activities.tabdiscover.model.buckets.JobApplicationBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingNearbyBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.RateOrderBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SoldOutHeaderBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import app.api.ApiService
import filter.BucketFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Data source for everything the Discover screen fetches/mutates.
 * The loaded buckets are cached for 10 minutes.
 */
class DiscoverRepository(
    val apiService: ApiService,
    private val userRepository: UserRepository,
    private val locationManager: LocationSettingsChecker,
    private val favoritesRepository: FavoritesRepository,
) {

    /**
     * Read once at construction; loadBuckets compares it with the current account to detect a user
     * switch and then overwrites it.
     */
    var cachedUserId: String? = userRepository.account().userId
    /**
     * Null until the first successful load and cleared on a user switch; replaced only after a
     * complete conversion in loadBuckets.
     */
    private var discoverBuckets: DiscoverBucketList? = null
    private var isRefreshing = false
    /**
     * Epoch milliseconds of the last successful load; 0 means nothing has been loaded yet and
     * forces a fetch.
     */
    var lastUpdateTime = 0L

    /**
     * Returns exactly one filled side: the list with a null error, or a null list with the fetch
     * failure. A failure leaves the previous cache and timestamp as they were, except after a user
     * switch, where the cache was already cleared.
     */
    suspend fun loadBuckets(
        forceFetch: Boolean,
        filter: BucketFilter?,
        onlyFavorites: Boolean?,
    ): Pair<DiscoverBucketList?, Throwable?> {
        var doFetch = forceFetch

        if (!doFetch) {
            val tenMinutes = TimeUnit.MINUTES.toMillis(10)
            val cached = discoverBuckets
            // An empty bucket list counts the same as no cache, so a load that produced no buckets
            // is always retried.
            if (cached == null || cached.buckets?.isEmpty() == true || lastUpdateTime == 0L) {
                doFetch = true
            } else if (cachedUserId != userRepository.account().userId) {
                cachedUserId = userRepository.account().userId
                // The previous user's buckets are dropped, so a failed fetch leaves no cache to reuse.
                discoverBuckets = null
                doFetch = true
            } else {
                val currentTime = System.currentTimeMillis()
                // Example: last update at 1,000,000 ms and now 1,600,001 ms gives 600,001 >
                // 600,000, so it refetches; a difference of exactly 600,000 still reuses the
                // cache.
                if (currentTime - lastUpdateTime > tenMinutes) {
                    doFetch = true
                }
            }

            if (!doFetch) {
                // The flag is consumed here, so only one load reacts to it; when it was true the
                // method falls through to a fresh fetch instead of returning the cache.
                val hasFavoritesChanged = AppSettings2.appsettings.getBoolean("hasFavoritesChanged", false)
                if (hasFavoritesChanged) {
                    AppSettings2.setHasFavoritesChanged(false)
                }

                val searchLatitude = AppSettings2.searchLatitude()
                val searchLongitude = AppSettings2.searchLongitude()
                // Even a fresh cache is skipped when either search coordinate is exactly 0.0.
                if (!hasFavoritesChanged && searchLatitude != 0.0 && searchLongitude != 0.0) {
                    return Pair(discoverBuckets, null)
                }
            }
        }

        // try loading discovery from api
        val supportedBuckets = ArrayList<SupportedBucket>()
        // One SupportedBucket per BucketType in enum declaration order, so index 0 below is the
        // first declared type.
        for (bucketType in BucketType.values()) {
            val bucket = bucketType.supportedBucket
            supportedBuckets.add(bucket)
        }
        val referralSettings: UserReferralResponse? = userRepository.profile().mobileUserReferral
        if (referralSettings != null) {
            // Adds to the displayTypes of the object held by that enum entry, and only when the
            // profile has referral settings.
            supportedBuckets[0].displayTypes?.add(DisplayType.USER_REFERRAL)
        }

        // getOrElse returns from loadBuckets itself on failure, so nothing below runs and the
        // cache is not touched.
        val allBucketsResponse = fetchBuckets(supportedBuckets, filter, onlyFavorites)
            .getOrElse { failure -> return Pair(null, failure) }
        // A new list starts with the response's availability status; server buckets are appended
        // in server order.
        val bucketList =
            DiscoverBucketList(allBucketsResponse.itemAvailabilityStatus, ArrayList())

        val buckets: List<DiscoverBucket> = allBucketsResponse.discoverBuckets
        // Each server bucket is checked against four independent type tests; any bucketType or
        // displayType not matched below is dropped without a log.
        for (bucket in buckets) {
            if (bucket.bucketType == BucketType.ACTION.name) {
                when (bucket.displayType) {
                    "STORE_REFERRAL" -> {
                        // A store referral needs both a referral URL and a non-empty account
                        // email; a missing URL is logged, while a missing email drops the bucket
                        // silently.
                        val referralURL = userRepository.profile().storeReferralUrl
                        if (referralURL != null) {
                            val email = userRepository.account().email
                            if (email.isNullOrEmpty() == false) {
                                bucketList.add(StoreReferralBucket(bucket, referralURL))
                            }
                        } else {
                            ErrorLogger.log("Store referral url is null")
                        }
                    }

                    "RATE_ORDER" -> {
                        val dismissedPreferencesIds =
                            AppSettings2.appsettings.getString("_orderratingdismissed", null)
                        // Dismissed order ids are stored as one string and matched with contains,
                        // a substring check; with nothing stored the bucket is always shown.
                        if (dismissedPreferencesIds == null) {
                            bucketList.add(RateOrderBucket(bucket))
                        } else if (dismissedPreferencesIds.contains(bucket.ratingOrder!!.orderId!!) == false) {
                            bucketList.add(RateOrderBucket(bucket))
                        }
                    }

                    "HOW_IT_WORKS" -> {
                        // A single HOW_IT_WORKS action is shown as a one-item carousel, and only
                        // when the feature check passes.
                        if (userRepository.isHowItWorksEnabled()) {
                            val carouselItems =
                                arrayListOf<DiscoverBucket2>(IxneLorRow(bucket))
                            bucketList.add(CarouselBucket(carouselItems))
                        }
                    }

                    "JOB_APPLICATION" -> {
                        if (userRepository.isJobApplicationEnabled()) {
                            val carouselItems =
                                arrayListOf<DiscoverBucket2>(JobApplicationBucket(bucket))
                            bucketList.add(CarouselBucket(carouselItems))
                        }
                    }

                    "DYNAMIC_PRICE" -> {
                        // Show the dynamic pricing card only once per user
                        val preferences = AppSettings2.preferences()
                        // The check and the write below use the same user prefix and name, so the
                        // card is added once per user. The flag is set as soon as the card is
                        // added, even if the list is never displayed.
                        if (!getBooleanPreference(
                                AppSettings2.userPrefix(),
                                "dpCardShown",
                                preferences,
                                false
                            )
                        ) {
                            bucketList.add(DynamicPriceBucket(bucket))

                            val prefs = AppSettings2.preferences()
                            prefs.edit().putBoolean("${AppSettings2.userPrefix()}dpCardShown", true)
                                .apply()
                        }
                    }

                    "USER_REFERRAL" -> {
                        if (userRepository.profile().mobileUserReferral != null) {
                            val referralResponse: UserReferralResponse? = userRepository.profile().mobileUserReferral

                            // Days and hours both come from the same share-by date and are passed
                            // to the bucket separately after toInt.
                            val referralDays: Int = DateFormatter.days(
                                DateFormatter.parse(referralResponse?.userReferralShareByDateUtc)
                            ).toInt()
                            val referralHours: Int = DateFormatter.hours(
                                DateFormatter.parse(referralResponse?.userReferralShareByDateUtc)
                            ).toInt()

                            bucketList.add(UserReferralBucket(referralDays, referralHours))
                        }
                    }

                    "CAROUSEL" -> {
                        // Only HOW_IT_WORKS and JOB_APPLICATION children are kept, each behind its
                        // feature check. Example: children HOW_IT_WORKS, OTHER, JOB_APPLICATION
                        // with only job applications enabled give a one-item carousel; a carousel
                        // left empty is not added.
                        val carouselItems = ArrayList<DiscoverBucket2>()
                        val bucketInCarousel: List<DiscoverBucket>? = bucket.actions
                        if (bucketInCarousel != null) {
                            for (bucketActions in bucketInCarousel) {
                                if (bucketActions.displayType == "HOW_IT_WORKS") {
                                    if (userRepository.isHowItWorksEnabled()) {
                                        carouselItems.add(IxneLorRow(bucketActions))
                                    }
                                } else if (bucketActions.displayType == "JOB_APPLICATION") {
                                    if (userRepository.isJobApplicationEnabled()) {
                                        carouselItems.add(
                                            JobApplicationBucket(bucketActions)
                                        )
                                    }
                                }
                            }
                        }
                        if (carouselItems.isEmpty() == false) {
                            bucketList.add(CarouselBucket(carouselItems))
                        }
                    }

                    "DONATION" -> {
                        // A DONATION action without a donation payload is dropped.
                        if (bucket.donation != null) {
                            bucketList.add(DonationBucket(bucket))
                        }
                    }
                }
            }

            if (bucket.bucketType == BucketType.HEADER.name) {
                // Both sold-out display types share SoldOutHeaderBucket; the boolean separates
                // fully sold out (true) from almost sold out (false).
                when (bucket.displayType) {
                    "SOLD_OUT" -> bucketList.add(SoldOutHeaderBucket(bucket, true))
                    "ALMOST_SOLD_OUT" -> bucketList.add(SoldOutHeaderBucket(bucket, false))
                    "NOTHING_NEARBY" ->
                        bucketList.add(NothingNearbyBucket(bucket))

                    "NOT_LIVE_HERE" ->
                        bucketList.add(NotLiveHereBucket(bucket))
                }
            }

            // ITEM buckets go into the list as the raw DiscoverBucket, which is what
            // replaceItemInBuckets later searches; MANUFACTURER buckets get both flags set first.
            if (bucket.bucketType == BucketType.ITEM.name) {
                if (bucket.displayType == "RECOMMENDATIONS") {
                    bucketList.add(bucket)
                } else if (bucket.displayType == "MANUFACTURER") {
                    bucket.setUseTitleNewBadge(true)
                    bucket.setIsManufacturer(true)
                    bucketList.add(bucket)
                } else {
                    bucketList.add(bucket)
                }
            }

            if (bucket.bucketType == BucketType.STORE.name) {
                bucketList.add(StoreBucket(bucket))
            }
        }

        // Timestamp and cache are set only after the whole loop, so an exception during conversion
        // keeps the previous cache.
        lastUpdateTime = System.currentTimeMillis()
        discoverBuckets = bucketList
        return Pair(bucketList, null)
    }

    /**
     * Sends the request unchanged; loadFilteredBucket builds its request and calls this.
     */
    suspend fun fetchSingleBucket(request: DiscoverSingleBucketRequest) =
        apiService.getDiscoverSingleBucket(request)

    /**
     * On success the regular and expanded-radius items are both merged into the favourites set.
     */
    suspend fun fetchItems(request: ListItemRequest) =
        apiService.getItems(request).onSuccess { rememberFavorites(it.items + it.itemsExpandedRadius) }

    /**
     * The favourites set follows the server's flag on each listed item, so the lists' favourite
     * sync (syncFavorites) keeps the favourites set before this session.
     */
    private fun rememberFavorites(items: List<Item>) {
        val favorites = favoritesRepository.favMap
        var changed = false
        for (item in items) {
            // Items without an id cannot be matched in the set and are skipped.
            val itemId = item.information.itemId ?: continue
            // add and remove return true only when the set actually changed. Example: an item
            // already in the set and still marked favourite gives false, so it does not count as a
            // change.
            if (if (item.favorite) favorites.add(itemId) else favorites.remove(itemId)) changed = true
        }
        // A copied snapshot is published only when something changed, so collectors are not
        // notified for identical sets.
        if (changed) favoritesRepository.state.value = favorites.toSet()
    }

    /**
     * Plain pass-through; unlike fetchItems it does not update the favourites set.
     */
    suspend fun fetchItemsPaged(request: ListItemRequest) =
        apiService.getItemsPaged(request)

    /**
     * Plain pass-through to the recommendations endpoint.
     */
    suspend fun fetchRecommendations(request: RecommendationsListRequest) =
        apiService.getRecommendations(request)

    /**
     * Runs on the IO dispatcher, so the location task, the settings reads and the request are all
     * off the caller's thread. The request is always sent with debugMode false.
     */
    suspend fun fetchBuckets(
        supportedBuckets: ArrayList<SupportedBucket>,
        filter: BucketFilter?,
        onlyFavorites: Boolean?,
    ): Result<DiscoverAllBucketsResponse> = withContext(Dispatchers.IO) {
        val location = locationManager.runLocationTask()
        val radius = DimensionUtils.searchRadius()
        val userId = userRepository.account().userId
        val bucketRequest = DiscoverAllBucketsRequest(
            origin = location, radius = radius, supportedBuckets = supportedBuckets, userId = userId, debugMode = false
        )
        // The result is returned unchanged; reporting happens only for a successful response when
        // a filter was given.
        apiService.getAllBucketsDiscover(bucketRequest)
            .also { result -> if (filter != null) result.getOrNull()?.let { reportFavoritesForSale(filter, it) } }
    }

    /**
     * Tells the screen that asked (MainActivity, through MainActivityLoadingContinuation on the main
     * thread) whether a favourite is for sale: any item in stock in the favourites bucket.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun reportFavoritesForSale(filter: BucketFilter, response: DiscoverAllBucketsResponse) {
        // False when there is no FAVORITES bucket, when it has no items, or when every item has
        // itemsAvailable of 0. Example: item counts 0 and 2 give true.
        val forSale = response.discoverBuckets.firstOrNull { it.displayType == "FAVORITES" }?.items?.any { it.itemsAvailable > 0 } ?: false
        // The continuation runs on the main dispatcher with the filter and the computed flag.
        withContext(Dispatchers.Main, MainActivityLoadingContinuation(filter, forSale, null) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Requests every BucketType, without the referral step in loadBuckets, and returns the ITEM
     * bucket with FAVORITES display type. It returns null on failure or when that bucket is
     * absent, and never reads or changes the cache.
     */
    suspend fun findFavoritesBucket(filter: BucketFilter?): DiscoverBucket? {
        val supportedBuckets = ArrayList<SupportedBucket>()
        for (bucketType in BucketType.values()) {
            val bucket = bucketType.supportedBucket
            supportedBuckets.add(bucket)
        }
        val allBucketsResponse = fetchBuckets(supportedBuckets, filter, null).getOrNull() ?: return null
        return allBucketsResponse
            .discoverBuckets
            .firstOrNull { discoverBucket ->
                discoverBucket.bucketType == BucketType.ITEM.name &&
                    discoverBucket.displayType == "FAVORITES"
            }
    }

    /**
     * Plain pass-through to the manufacturer items endpoint.
     */
    suspend fun fetchManufacturerItems(request: ManufacturerItemsRequest) =
        apiService.getManufacturerItems(request)

    /**
     * Builds the single-bucket request from the same location, radius and user id sources as
     * fetchBuckets, but on the caller's dispatcher.
     */
    suspend fun loadFilteredBucket(
        bucketFillerType: BucketFillerType,
        singleBucketPaging: SingleBucketPaging,
    ) = run {
        val location = locationManager.runLocationTask()
        val radius = DimensionUtils.searchRadius()
        val userId = userRepository.account().userId
        val request = DiscoverSingleBucketRequest(
            location, radius, userId, singleBucketPaging, bucketFillerType
        )
        fetchSingleBucket(request)
    }

    /**
     * The lookup runs on the IO dispatcher.
     */
    suspend fun fetchByIdAndLocation(id: String?, location: LatLngInfo) =
        withContext(Dispatchers.IO) {
            apiService.getByIdAndLocation(id, location)
        }

    /**
     * Plain pass-through; the cached bucket list is not changed by hiding or unhiding stores.
     */
    suspend fun removeHiddenStore(request: RemoveHiddenStoreRequest) =
        apiService.removeHiddenStore(request)

    suspend fun unlockHiddenStore(request: UnlockHiddenStoreRequest) =
        apiService.unlockHiddenStore(request)

    /**
     * The target state is the explicit argument, or else the inverse of item.favorite. Example:
     * item.favorite true with a null argument sends false, and on success the id is removed from
     * the set. The local set changes only on success, and the Item itself is not modified.
     */
    suspend fun setItemFavorite(item: Item, nextFavoriteState: Boolean?): Result<Any?> {
        // The next favorite state is posted to the backend
        val itemId = item.information.itemId
        val request = SetFavoriteRequest(nextFavoriteState ?: !item.favorite)
        val response = apiService.setFavorite(itemId, request)
        response.onSuccess {
            val favoriteItemId = item.information.itemId
            if (favoriteItemId != null) {
                val targetStatus = nextFavoriteState ?: !item.favorite
                val favorites = favoritesRepository.favMap
                val didUpdate = if (targetStatus) favorites.add(favoriteItemId) else favorites.remove(favoriteItemId)
                if (didUpdate) {
                    favoritesRepository.state.value = favorites.toSet()
                }
            }
        }
        return response
    }

    /**
     * No-op when nothing is cached. Only raw DiscoverBucket entries (the ITEM buckets) are
     * searched, so items inside wrapped types such as StoreBucket are not replaced.
     */
    fun replaceItemInBuckets(updatedItem: Item) {
        // Replace the updated item in every item bucket that contains it
        val buckets = discoverBuckets?.buckets?.filterIsInstance<DiscoverBucket>()
        buckets?.forEach { bucket: DiscoverBucket ->
            val index = bucket.items
                ?.indexOfLast { it.information.itemId == updatedItem.information.itemId }
                ?: -1
            if (index != -1) {
                // Removing and inserting at the same index keeps the item's position; only the
                // last match in each bucket is replaced.
                bucket.items?.removeAt(index)
                bucket.items?.add(index, updatedItem)
            }
        }
    }
}
