/*
 * Fetches an item by id, stores it in the saved state under "item", sends any failure to the error
 * channel, and returns the Result unchanged to the caller.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item

class FetchItemCoroutine(val viewModel: EmbeddedCheckoutViewModel, val itemId: String) {
    suspend fun run(): Result<Item> {
        val result: Result<Item> = viewModel.repository.fetchItem(itemId)
        result.getOrNull()?.let { item ->
            viewModel.savedStateHandle["item"] = item
            viewModel.savedStateHandle["item"] = viewModel.getItem()
        }
        result.exceptionOrNull()?.let { e ->
            viewModel.getErrorState().send(e)
        }
        return result
    }
}
