/*
 * Loads the number of items matching the current filters for the filters sheet. fetchItemCount
 * first makes sure the view model has a location, and posts a retryable error and cancels the
 * scope when none can be found. It then requests page 0 and posts the result's string form to the
 * category state, or an empty string on failure. FetchItemCountCoroutine wraps that call as a
 * coroutine body.
 */
package app.browse2

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import uistate.RetryableErrorState
import app.discover.view.DimensionUtils
import event.Event
import kotlinx.coroutines.cancel

suspend fun BrowseViewModel.fetchItemCount(scope: CoroutineScope) {
    runCatching {
        if (location == null) {
            location = locationManager.runLocationTask()
            if (location == LatLngInfo(0.0, 0.0) || location == null) {
                location = null
                error.postValue(RetryableErrorState(ProviderFactory.FACTORY_0))
                scope.cancel()
            }
        }
    }.onFailure {
        error.postValue(RetryableErrorState(ProviderFactory.FACTORY_0))
        scope.cancel()
    }
    // A failed or (0.0, 0.0) lookup leaves location null, so this returns before any request is
    // built.
    val loc = location ?: return
    val request = com.app.tgtg.model.remote.item.requests.ListItemRequest.Builder()
        .setFilter(filtersRepository.current)
        .setUserId(userRepository.currentUser().userId!!)
        .setLocation(loc)
        .setRadius(DimensionUtils.searchRadius())
        .setPage(0)
        .setPageSize(page).build()
    val response = itemRepository.fetchItemsPaged(request)

    response.onSuccess {
        categoryState.value.postValue(it.toString())
    }
    response.onFailure {
        categoryState.value.postValue("")
    }
}

/** The filters sheet's count load as a coroutine body: runs fetchItemCount in the given scope. */
class FetchItemCountCoroutine(
    val viewModel: BrowseViewModel,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { viewModel.fetchItemCount(scope) }
        // Runs the suspend body directly on the calling thread with no dispatcher hop; the result
        // is either the body's value or the suspension marker, and continuation resumes later.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
