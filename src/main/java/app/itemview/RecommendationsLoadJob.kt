/*
 * Fetches items to recommend after the current item is sold out, based on the user, their location
 * and the item. The results are published to favouriteLiveData and recorded in hasSuggestion. The
 * loading flag is set on first and cleared on every path, whether success, failure result or
 * thrown exception.
 */
package app.itemview

import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.requests.ItemStockOptionType
import com.app.tgtg.model.remote.item.requests.RecommendationType
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SortingType

class RecommendationsLoadJob(
    private val viewModel: ItemViewViewModel,
) {
    suspend fun run() {
        viewModel.loadingLiveData.value = true
        try {
            // The store's lat/lng is passed only if the item is already loaded, and null
            // otherwise.
            val result = viewModel.itemRepository.fetchRecommendations(
                RecommendationsListRequest(
                    viewModel.userRepository.getUser().getUserId(),
                    RecommendationType.ITEM_SOLD_OUT.toString(),
                    viewModel.locationManager.runLocationTask(),
                    30.0,
                    viewModel.itemId,
                    SortingType.RELEVANCE.toString(),
                    ItemStockOptionType.STOCK_ONLY.toString(),
                    viewModel.item.value?.store?.storeLocation?.latLngInfo,
                    null,
                    10,
                ),
            )
            result.onSuccess {
                viewModel.loadingLiveData.value = false
                // An empty list is still published, so the old suggestions are replaced.
                viewModel.favouriteLiveData.value = it.items
                // The value is true only when at least one item came back.
                viewModel.hasSuggestion = it.items.isNotEmpty()
            }
            .onFailure {
                viewModel.loadingLiveData.value = false
            }
        } catch (e: Exception) {
            viewModel.loadingLiveData.value = false
        }
    }
}
