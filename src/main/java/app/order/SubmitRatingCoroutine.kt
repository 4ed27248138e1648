/*
 * Sends a rating for the given order id to the API service.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem

suspend fun OrderViewModel.submitOrderRating(orderId: String, orderRatingItem: OrderRatingItem) {
    // The call's result is discarded and no LiveData is updated here.
    apiService.submitRating(orderId, orderRatingItem)
}
