package app.browse2

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import event.Event
import app.apiexception.LocationException
import f6.RetryActions
import app.order2.AppSettings2 as AppSettings
import app.auth.ResultUtils
import pn.CoroutineScope
import uc.GenericError
import uc.LocationPermissionDenied
import app.network.NoInternetError
import uc.NoSelectedLocationError
import uc.RetryableErrorState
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
            // A (0.0, 0.0) result counts as no location.
            if (location == LatLngInfo(0.0, 0.0) || location == null) {
                items.l(Event(RetryableErrorState(RetryActions.BROWSE_NO_LOCATION)))
                isLoading.l(false)
                ResultUtils.cancel(scope)
            }
        }
        val request = ListItemRequest.Builder()
            .setFilter(filtersRepository.activeFilter)
            .setUserId(userRepository.currentUser().userId!!)
            .setLocation(location!!)
            .setRadius(radius)
            .setPage(page)
            .setPageSize(this.page)
            .setExpandRadiusIfNotEnoughItems(true).build()
        val response = itemRepository.fetchItems(request)

        response.onSuccess {
            // True only when both the normal and the expanded-radius lists are empty.
            sortState.value.i(it.items.isEmpty() && it.itemsExpandedRadius.isEmpty())

            searchState.value.i(
                this.toItemModels(
                    it.items
                )
            )

            filterState.value.i(
                this.toItemModels(
                    it.itemsExpandedRadius
                )
            )

            isLoading.i(false)
        }

        response.onFailure {
            items.l(
                if (it is UnknownHostException) {
                    Event(NoInternetError)
                } else {
                    Event(GenericError)
                }
            )
            isLoading.i(false)
        }

    } catch (e: Throwable) {
        // Any other throwable only resets isLoading below.
        if (e is LocationException) {
            if (e.permissionDenied) {
                items.l(Event(LocationPermissionDenied))
            } else {
                // The comparison with the stored name ignores case.
                if (AppSettings.selectedLocationName().equals("No selected location", true)) {
                    items.l(Event(NoSelectedLocationError))
                } else {
                    items.l(Event(RetryableErrorState(ProviderFactory.FACTORY_0)))
                }
            }
        }
        isLoading.i(false)
    }
}
