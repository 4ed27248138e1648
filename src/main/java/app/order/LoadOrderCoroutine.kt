/*
 * Loads an order by id and posts it to orderLiveData on success. On failure the exception is set
 * on errorLiveData through setValue, which for LiveData must run on the main thread.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import event.Event

suspend fun loadOrderCoroutine(orderViewModel: OrderViewModel, orderId: String) {
    val result = orderViewModel.orderRepository.getOrder(orderId)
    result.onSuccess { order ->
        orderViewModel.orderLiveData.postValue(order)
    }
    result.exceptionOrNull()?.let { throwable ->
        orderViewModel.errorLiveData.setValue(Event(throwable))
    }
}
