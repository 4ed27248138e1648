/*
 * Asks the repository to mark the order as not collected, posting the returned order or the
 * wrapped error.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import event.Event

suspend fun OrderViewModel.fetchOrder(order: Order) {
    orderRepository.markNotCollected(order.orderId)
        .onSuccess { orderLiveData.postValue(it) }
        .onFailure { errorLiveData.postValue(Event(it)) }
}
