package app.checkout2

import logging.ErrorLogger
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState
import app.checkout.model.OrderConfirmed
import app.checkout.model.PaymentCompletedEvent
import app.checkout.model.PaymentError
import app.checkout.model.PaymentTimeoutEvent
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The loop stops when isPolling is cleared, either by this task on a final state or timeout,
 * or by the caller.
 */
class PaymentStatusPollingTask(
    private val isPolling: AtomicBoolean,
    private val paymentViewModel: PaymentViewModel,
    private val paymentId: String,
    private val startTimeMillis: Long,
    private val orderId: String
) {

    suspend fun execute() {
        while (isPolling.get()) {
            // The wait comes before each fetch, so clearing isPolling during the wait still lets
            // one more fetch run.
            delay(3000)
            try {
                val resultPayment = paymentViewModel.paymentRepository.fetchPayment(paymentId)
                resultPayment.onSuccess { paymentEntity ->
                    when (paymentEntity.state) {
                        OrderState.FAILED,
                        OrderState.ABORTED -> {
                            paymentViewModel.events
                                .send(PaymentError(paymentEntity.failureReason))
                            isPolling.set(false)
                        }
                        OrderState.USER_ABORTED -> {
                            paymentViewModel.events.send(OrderConfirmed)
                            isPolling.set(false)
                        }
                        OrderState.AUTHORIZED,
                        OrderState.CAPTURED,
                        OrderState.PAID -> {
                            // When confirmOrder returns false, the loop goes on and fetches
                            // again until the timeout passes.
                            if (paymentViewModel.confirmOrder(orderId)) {
                                paymentViewModel.events
                                    .send(PaymentCompletedEvent(orderId))
                                isPolling.set(false)
                                // if confirming the order fails we will just continue
                                // polling the payment
                            } else if (System.currentTimeMillis() - startTimeMillis > paymentViewModel.pollTimeout) {
                                paymentViewModel.events.send(PaymentTimeoutEvent)
                                isPolling.set(false)
                            }
                        }
                        else -> {
                            // are we out of time already?
                            if (System.currentTimeMillis() - startTimeMillis > paymentViewModel.pollTimeout) {
                                // The timeout is measured from startTimeMillis and checked once
                                // per round. With a 60000 ms timeout it fires on the first fetch
                                // after 60 s, up to about 3 s later.
                                paymentViewModel.events.send(PaymentTimeoutEvent)
                                isPolling.set(false)
                            }
                        }
                    }
                }
                // A failed fetch is logged and polling continues until the timeout passes.
                resultPayment.exceptionOrNull()?.let { error ->
                    ErrorLogger.log(error)
                    if (System.currentTimeMillis() - startTimeMillis > paymentViewModel.pollTimeout) {
                        paymentViewModel.events.send(PaymentTimeoutEvent)
                        isPolling.set(false)
                    }
                }
            } catch (e: ClassCastException) {
                // casting the response to a payment response failed - log it and continue polling
                ErrorLogger.logError("Can't cast to payment response", e)
                // are we out of time already?
                if (System.currentTimeMillis() - startTimeMillis > paymentViewModel.pollTimeout) {
                    paymentViewModel.events.send(PaymentTimeoutEvent)
                    isPolling.set(false)
                }
            }
        }
    }

}
