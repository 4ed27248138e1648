/*
 * Loads the view model's item by its id and the current location, then publishes it and updates
 * its buckets. If the item is available, loading stops. If not, recommendations load in a separate
 * coroutine. After 500 ms it asks the view model to mark the item as favourite if needed. Any
 * failure ends loading, rethrows cancellation, and marks the item unavailable only when a deeplink
 * id was saved.
 */
package app.itemview

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import animation.DateFormatter
import app.discover.view.DimensionUtils
import com.app.tgtg.activities.itemview.ItemViewViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class ItemLoadJob(
    private val viewModel: ItemViewViewModel,
) {
    suspend fun run() {
        try {
            // With no item id it returns at once and leaves the loading state as it is.
            val itemId = viewModel.itemId ?: return
            val result = viewModel.itemRepository.fetchByIdAndLocation(
                itemId,
                viewModel.locationManager.runLocationTask()!!,
            )
            result.onSuccess { localItem ->
                viewModel.itemRepository.replaceItemInBuckets(localItem)
                viewModel.itemLiveData.value = localItem

                val calculateTime = DateFormatter.millisUntil(localItem.purchaseEnd)
                // The flags change only when the purchase end is within an hour. For example, 30
                // minutes left is 1,800,000 ms, which is in range. Zero, a past end, or an hour or
                // more leaves the flags as they are.
                if (calculateTime < 60 * 60 * 1000 && calculateTime > 0) {
                    viewModel.isFavourite = false
                    viewModel.isStoreOpen = true
                }

                viewModel.hasTrackedImpression = true
                viewModel.attachmentLiveData.value = true

                if (DimensionUtils.isItemAvailable(viewModel.item.value!!)) {
                    viewModel.loadingLiveData.value = false
                    viewModel.trackProductPresented(viewModel.item.value!!, true)
                } else {
                    // Here the recommendations job takes over the loading flag.
                    viewModel.viewModelScope.launch {
                        RecommendationsLoadJob(viewModel).run()
                    }
                    viewModel.trackProductPresented(viewModel.item.value!!, false)
                }

                // The delayed call runs on the main looper and is not tied to the coroutine, so it
                // still fires if the job is cancelled.
                Handler(Looper.getMainLooper()).postDelayed({
                    viewModel.markItemAsFavouriteIfNeeded()
                }, 500L)
            }.onFailure { e ->
                viewModel.loadingLiveData.value = false

                // Kotlin coroutine cancellation uses this same exception type, so rethrowing keeps
                // cancellation working.
                if (e is CancellationException) {
                    throw e
                }

                // The value is true only when savedStateHandle holds "deeplink_id", and false
                // otherwise.
                viewModel.unavailableLiveData.value = viewModel.savedStateHandle.get<String>("deeplink_id") != null
            }
        } catch (e: Throwable) {
            viewModel.loadingLiveData.value = false

            if (e is CancellationException) {
                throw e
            }

            viewModel.unavailableLiveData.value = viewModel.savedStateHandle.get<String>("deeplink_id") != null
        }
    }
}
