package app.donation

import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item

// Loads the donation item and stores it on the view model when the request succeeds.
internal suspend fun fetchItem(viewModel: DonationViewModel, itemId: String): Result<*> {
    // A missing userId is sent as an empty string rather than null.
    val request = ItemRequest().setUserId(viewModel.userRepository.getUser().userId ?: "")
    val response = viewModel.apiService.getItem(itemId, request)
    // On failure donation keeps its previous value, and the response is still returned for the
    // caller to handle.
    if (response.isSuccess) {
        viewModel.donation = response.getOrNull() as Item
    }
    return response
}
