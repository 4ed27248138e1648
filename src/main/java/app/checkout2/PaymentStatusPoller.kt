package app.checkout2

import app.checkout.model.OrderConfirmed
import app.checkout.model.PaymentCompletedEvent
import app.checkout.model.PaymentError
import app.checkout.model.PaymentTimeoutEvent
import app.checkout.model.QrCodeEvent
import app.checkout.model.ReauthorizationEvent
import app.checkout.model.RedirectEvent
import app.checkout.model.SatispayEvent
import app.checkout.model.ThreeDSecureEvent
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import com.app.tgtg.model.remote.order.response.PaymentProvider
import kotlinx.coroutines.delay
import org.json.JSONObject
import app.payment.ResumePaymentData

/**
 * Polls the payment status until it reaches a final state.
 *
 * Polling schedule:
 *
 *  - The first poll is immediate.
 *  - After every poll whose state is still pending, or that fails, the delay grows by
 *    1 000 ms as long as it is at most 4 000 ms.
 *
 * The polling ends with one of these events:
 *  1. `AUTHORIZED` / `CAPTURED` / `PAID` → [PaymentCompletedEvent].
 *  2. `USER_ABORTED` → [OrderConfirmed].
 *  3. `REAUTHORIZATION_REQUIRED` → [ReauthorizationEvent].
 *  4. `FAILED` / `ABORTED` → [PaymentError] with the server's failure reason.
 *  5. The elapsed time exceeds [PaymentViewModel.pollTimeout] →
 *     [PaymentTimeoutEvent].
 *
 * In `ADDITIONAL_AUTHORIZATION_REQUIRED` with a payload, when the user has
 * not been redirected yet, the provider's action (Adyen qrCode / redirect /
 * 3DS, or Satispay) is dispatched and polling goes on.
 */
class PaymentStatusPoller(
    private val viewModel: PaymentViewModel,
    private val pollRequest: ResumePaymentData,
) {
    suspend fun poll() {
        // Zero makes the first poll immediate.
        var paymentStatusDelay = 0L
        var shouldStopPolling = false
        val pollingStartTime = System.currentTimeMillis()

        while (!shouldStopPolling) {
            delay(paymentStatusDelay)
            // A failed status request checks the timeout and lengthens the delay before the next poll.
            viewModel.paymentRepository.getPaymentStatus(pollRequest.paymentId).onSuccess { paymentStatus ->
                if (OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED == paymentStatus.state &&
                    paymentStatus.payload != null && !pollRequest.hasBeenRedirected
                ) {
                    // This runs before any provider action is dispatched, including for providers
                    // other than Adyen and Satispay.
                    viewModel.updateStatus(
                        pollRequest.initTime,
                        pollRequest.selectedPaymentMethods,
                        pollRequest.orderId,
                        pollRequest.paymentId,
                        true,
                    )
                    // After dispatching, the loop goes on with the delay unchanged. This branch
                    // neither checks the timeout nor ends polling.
                    when (paymentStatus.paymentProvider) {
                        PaymentProvider.ADYEN -> {
                            val action = Action.SERIALIZER.deserialize(JSONObject(paymentStatus.payload))
                            // An action type other than the ones listed here dispatches nothing,
                            // and polling continues.
                            when (action.type) {
                                "qrCode" -> {
                                    viewModel.events.send(
                                        QrCodeEvent(
                                            QrCodeAction.SERIALIZER.deserialize(
                                                JSONObject(paymentStatus.payload),
                                            ),
                                        ),
                                    )
                                }
                                "redirect" -> {
                                    viewModel.events.send(
                                        RedirectEvent(
                                            Action.SERIALIZER.deserialize(
                                                JSONObject(paymentStatus.payload),
                                            ),
                                        ),
                                    )
                                }
                                "threeDS2Challenge", "threeDS2Fingerprint" -> {
                                    // The provider is non-null here because it matched ADYEN.
                                    // paymentId is force-unwrapped.
                                    viewModel.events.send(
                                        ThreeDSecureEvent(
                                            ThreeDSecureObject(
                                                paymentStatus.paymentId!!,
                                                paymentStatus.payload,
                                                paymentStatus.paymentProvider!!,
                                            ),
                                        ),
                                    )
                                }
                            }
                        }

                        PaymentProvider.SATISPAY -> {
                            viewModel.events.send(
                                SatispayEvent(
                                    SatispayPayload.deserialize(paymentStatus.payload),
                                ),
                            )
                        }

                        else -> {}
                    }
                } else if (paymentStatus.state == OrderState.REAUTHORIZATION_REQUIRED) {
                    // Setting shouldStopPolling ends the loop after the current iteration.
                    viewModel.events.send(ReauthorizationEvent)
                    shouldStopPolling = true
                } else if (paymentStatus.state == OrderState.FAILED || paymentStatus.state == OrderState.ABORTED) {
                    viewModel.events.send(PaymentError(paymentStatus.failureReason))
                    shouldStopPolling = true
                } else if (paymentStatus.state == OrderState.USER_ABORTED) {
                    viewModel.events.send(OrderConfirmed)
                    shouldStopPolling = true
                } else if (paymentStatus.state == OrderState.AUTHORIZED ||
                    paymentStatus.state == OrderState.CAPTURED ||
                    paymentStatus.state == OrderState.PAID
                ) {
                    // Final states are checked before the timeout, so a completed payment first
                    // seen after the timeout still yields PaymentCompletedEvent.
                    shouldStopPolling = true
                    viewModel.events.send(PaymentCompletedEvent(pollRequest.orderId))
                } else if (System.currentTimeMillis() - pollingStartTime > viewModel.pollTimeout) {
                    // The timeout is checked when a status request succeeds with a non-final state,
                    // and when it fails. Elapsed time counts from the start of poll(), delays included.
                    viewModel.events.send(PaymentTimeoutEvent)
                    shouldStopPolling = true
                } else if (paymentStatus.state != OrderState.AUTHORIZED) {
                    // Only pending states reach this. The delay runs 0, 1000, 2000, 3000, 4000,
                    // then 5000 ms, where it stays because 5000 fails the <= 4000 check.
                    if (paymentStatusDelay <= 4000) {
                        paymentStatusDelay += 1000
                    }
                } else {
                    shouldStopPolling = true
                }
            }.onFailure {
                if (System.currentTimeMillis() - pollingStartTime > viewModel.pollTimeout) {
                    viewModel.events.send(PaymentTimeoutEvent)
                    shouldStopPolling = true
                } else if (paymentStatusDelay <= 4000) {
                    paymentStatusDelay += 1000
                }
            }
        }
    }
}
