/*
 * Loads one page of browse items around the view model's location and publishes them. loadItems
 * refreshes the location on the first page or when none is stored, then builds a request that may
 * widen the radius. On success it posts the items found within the radius and those from the
 * widened radius as separate lists, plus a flag for both being empty. Failures map to error
 * states, and isLoading is cleared on success, on failure and on exception alike.
 * LoadItemsCoroutine wraps the call as a coroutine body.
 */
package app.browse2

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import event.Event
import app.apiexception.LocationException
import app.order2.AppSettings2 as AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import uistate.GenericError
import uistate.LocationPermissionDenied
import app.network.NoInternetError
import uistate.NoSelectedLocationError
import uistate.RetryableErrorState
import java.net.UnknownHostException

suspend fun BrowseViewModel.loadItems(
    scope: CoroutineScope,
    page: Int,
    radius: Double
) {
    try {
        // The first page always refreshes the location
        if (page == 1 || location == null) {
            location = locationManager.runLocationTask()
            // A location equal to (0.0, 0.0) counts as missing: it is cleared so that the next
            // call looks it up again.
            if (location == LatLngInfo(0.0, 0.0) || location == null) {
                location = null
                error.value = RetryableErrorState(ProviderFactory.FACTORY_0)
                isLoading.value = false
                scope.cancel()
            }
        }
        val request = ListItemRequest.Builder()
            .setFilter(filtersRepository.current)
            .setUserId(userRepository.currentUser().userId!!)
            .setLocation(location!!)
            .setRadius(radius)
            .setPage(page)
            .setPageSize(this.page)
            .setExpandRadiusIfNotEnoughItems(true).build()
        val response = itemRepository.fetchItems(request)

        response.onSuccess {
            sortState.value.postValue(it.items.isEmpty() && it.itemsExpandedRadius.isEmpty())

            searchState.value.postValue(
                BrowseViewModel.toItemModels(
                    this,
                    it.items
                )
            )

            filterState.value.postValue(
                BrowseViewModel.toItemModels(
                    this,
                    it.itemsExpandedRadius
                )
            )

            isLoading.postValue(false)
        }

        response.onFailure {
            error.value =
                if (it is UnknownHostException) {
                    NoInternetError
                } else {
                    GenericError
                }
            isLoading.postValue(false)
        }

    } catch (e: Throwable) {
        // Only a LocationException sets an error here, and any other exception just stops loading;
        // a denied permission comes first, then a selected location name equal to "No selected
        // location", ignoring case.
        if (e is LocationException) {
            if (e.permissionDenied) {
                error.value = LocationPermissionDenied
            } else {
                if (AppSettings.selectedLocationName().equals("No selected location", true)) {
                    error.value = NoSelectedLocationError
                } else {
                    error.value = RetryableErrorState(ProviderFactory.FACTORY_0)
                }
            }
        }
        isLoading.postValue(false)
    }
}

/** The coroutine body BrowseViewModel.fetchListItems launches: loads [page] within [radius]. */
class LoadItemsCoroutine(
    val page: Int,
    val viewModel: BrowseViewModel,
    val radius: Double,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        // Captures page and radius from the constructor and starts loadItems without a dispatcher
        // hop.
        val body: suspend () -> Any? = { viewModel.loadItems(scope, page, radius) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
