/*
 * Builds an all-buckets discover request from the last location, the current radius, the current
 * user and request constants, sends it, and on success updates shared state held by the
 * repository: the favorite item ids, the refreshing flag and, through a coroutine run on the main
 * dispatcher, whether any favorite is available.
 */
package app.tracking

import app.coroutines.CoroutineLauncher
import app.discover.filter.BucketFilter
import app.discover.view.DimensionUtils
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import kotlinx.coroutines.Dispatchers

/**
 * The two constructor values for the request are passed into it unchanged; hasFavoriteItemsState
 * receives the availability result.
 */
class DiscoverFavoritesFetcher(
    private val repository: DiscoverRepository,
    private val hasFavoriteItemsState: BucketFilter,
    private val hideStoresWithCreditsOnly: Boolean?,
    private val excludedItemIds: List<String>,
) {

    suspend fun fetch(): Result<DiscoverAllBucketsResponse> {
        val location = repository.locationManager.getLastLocation()
        val radius = DimensionUtils.currentRadius()
        // The debug flag parses the constant's text, so anything other than "true", ignoring case,
        // gives false.
        val request = DiscoverAllBucketsRequest(
            currentUserLocation = location,
            radius = radius,
            excludedItemIdsIncrement = excludedItemIds,
            userId = repository.userRepository.getCurrentUser().userId,
            experiment = DiscoverRequestConstants.EXPERIMENT.value.toString(),
            hideStoresWithCreditsOnly = hideStoresWithCreditsOnly,
            debugMode = DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean(),
        )

        // The side effects run only on success; a failed Result is returned unchanged and leaves
        // the stored ids, the flag and the state as they were.
        return repository.apiService.getAllBuckets(request).onSuccess { response ->
            val favoritesBucket = response.discoverBuckets.firstOrNull { bucket ->
                bucket.displayType == "FAVORITES"
            }

            // Replace the stored favorite ids with the ones of the favorites bucket
            favoritesBucket?.items?.map { item -> item.information.itemId }?.let { itemIds ->
                val favoriteItems = repository.favoriteItems
                // The set drops duplicate ids; when there is no FAVORITES bucket or its items are
                // null, the stored ids are left untouched.
                val itemIdSet = itemIds.toSet()
                // The stored collection is cleared and refilled in place rather than replaced.
                val storedIds = favoriteItems.itemIds
                storedIds.clear()
                storedIds.addAll(itemIdSet)
                // toList publishes a copy, so later changes to storedIds do not alter the
                // published list.
                favoriteItems.itemIdsState.publish(storedIds.toList())
            }

            // True when any item in any bucket carries dynamic price info; a bucket with null
            // items counts as having none.
            repository.refreshing =
                response.discoverBuckets.any { bucket ->
                    bucket.items?.any { item ->
                        item.information.dynamicPriceInfo != null
                    } == true
                }

            // True only if the favorites bucket has an item with itemsAvailable above zero; a
            // missing bucket or null items gives false.
            val hasFavoriteItems = favoritesBucket?.items?.any { item ->
                item.itemsAvailable > 0
            } ?: false

            // The availability is handed to hasFavoriteItemsState on Dispatchers.Main through
            // UpdateFavoritesStateCoroutine.
            CoroutineLauncher.runOn(
                Dispatchers.Main,
                UpdateFavoritesStateCoroutine(hasFavoriteItemsState, hasFavoriteItems),
            )
        }
    }
}
