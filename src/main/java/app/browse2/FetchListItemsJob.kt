/*
 * Fetches one page of items for the given location and radius with the stored filter and the
 * current user. On success it replaces radiusState with the items and records the fetch time; on
 * failure it posts the error as an Event and clears loading2.
 */
package app.browse2

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import event.Event

suspend fun BrowseViewModel.fetchListItemsJob(
    location: LatLngInfo,
    radius: Double,
    page: Int,
) {
    val result = itemRepository.fetchItems(
        ListItemRequest.Builder()
            .setFilter(filtersRepository.filter)
            .setUserId(userRepository.getUser().userId!!)
            .setLocation(location)
            .setRadius(radius)
            .setPage(page)
            .setPageSize(this.page)
            .build()
    )

    if (result.isSuccess) {
        result.onSuccess { items ->
            radiusState.value = items.items.toMutableList()

            lastFetchTime = System.currentTimeMillis()
        }
    }

    result.onFailure {
        error.value = Event(it)
        loading2.value = false
    }
}
