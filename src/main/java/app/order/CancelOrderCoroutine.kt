/*
 * Asks the order repository to cancel an order and reacts to the returned state. Every non-null
 * state refetches the order. The two refusal states and any unlisted state post an error event,
 * and success logs two tracking events instead. A null state does nothing, because the whole body
 * hangs off the safe call.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.network.ApiError
import event.Event

suspend fun cancelOrderCoroutine(orderViewModel: OrderViewModel, order: Order) {
    // The apply block makes the cancel state the receiver, so each when branch compares this
    // against a CancelOrderState.
    orderViewModel.orderRepository.cancelOrder(order.orderId)?.apply {
        when (this) {
            CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
                orderViewModel.fetchOrder(order.orderId)
                // This status string is the same one that ManufacturerClickHandler.showCancelError
                // compares with statusCode to pick the deadline message.
                orderViewModel.errorLiveData.postValue(Event(ApiError("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null)))
            }
            CancelOrderState.ALREADY_CANCELLED -> {
                orderViewModel.fetchOrder(order.orderId)
                orderViewModel.errorLiveData.postValue(Event(ApiError("CANCEL_FAILED_ALREADY_CANCELLED", null, null)))
            }
            CancelOrderState.SUCCESS -> {
                orderViewModel.fetchOrder(order.orderId)
                val event = TrackingEvent.OTHER_PURCHASE_CANCELLED
                val eventProperties = hashMapOf(AnalyticsKey.ITEM_ID to order.itemId,
                        AnalyticsKey.STORE_ID to order.storeId,
                        AnalyticsKey.ITEM_TYPE to order.orderTypeMappedToItemTypeForTracking())
                orderViewModel.eventTrackingManager.logEventWithProperties(event, eventProperties)
                val brazeEvent = TrackingEvent.BRAZE_CORE_PURCHASE_CANCELLED
                // The store name comes from whatever order orderLiveData holds at this moment; if
                // it holds none, the map value is null.
                val brazeEventProperties = hashMapOf(AnalyticsKey.STORE_NAME to orderViewModel.orderLiveData.value?.storeNameAndBranch)
                orderViewModel.eventTrackingManager.logEventWithProperties(brazeEvent, brazeEventProperties)

            }
            else -> {
                // Any other state gets a plain Throwable, which the click handler shows as the
                // generic error. Here the error is posted before the refetch, the reverse of the
                // branches above.
                orderViewModel.errorLiveData.postValue(Event(Throwable()))
                orderViewModel.fetchOrder(order.orderId)
            }
        }
    }
}
