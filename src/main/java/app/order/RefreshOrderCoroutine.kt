/*
 * Fetches a fresh copy of the order and posts it to orderLiveData when the request succeeds.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

suspend fun OrderViewModel.refreshOrder(order: Order) {
    // A null result or a failure is ignored, leaving the LiveData unchanged.
    orderRepository.fetchOrderUpdate(order.orderId)
        ?.onSuccess { orderLiveData.postValue(it) }
}
