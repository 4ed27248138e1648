/*
 * Wraps one rating submission as a suspend callable. Invoking it forwards the stored source tag
 * and rating item to the view model's API service.
 */
package app.manufacturers

import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem

class ItemRatingLambda(
    val viewModel: FragmentManufacturerViewModel,
    val sourceTag: String,
    val ratingItem: OrderRatingItem) {
    suspend operator fun invoke() {
        viewModel.apiService.submitRating(sourceTag, ratingItem)
    }
}
