/*
 * Redeems an order through the repository and publishes the outcome through the view model's
 * LiveData, logging collection events only on success.
 */
package app.order

import app.analytics3.TrackingEvent
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import event.Event

suspend fun OrderViewModel.collectOrder(order: Order) {
    // Passes both the given order's id and the view model's own orderId; a failure reaches the
    // error LiveData wrapped in an Event.
    orderRepository.redeemOrder(order.orderId, orderId)
        .onSuccess {
            // postValue is used because this suspend function may resume off the main thread.
            orderLiveData.postValue(it)
            eventTrackingManager.logEvent(TrackingEvent.OTHER_PURCHASE_COLLECTED)
            eventTrackingManager.logEvent(TrackingEvent.CORE_PICKUP_COMPLETED)
        }
        .onFailure { exception ->
            errorLiveData.postValue(Event(exception))
        }
}
