/*
 * Authorizes a payment for a checkout and takes the user to the order once it goes through. A
 * returned payment id is first put in saved state and the attempt is tracked. An authorized,
 * captured or redeemed state navigates directly. Any other state with a payment id goes through
 * verifyPayment, an optional card save, then confirmOrder, and navigates only when both checks
 * return true. A failed request is sent as an error event.
 */
package app.checkout2

import app.checkout.model.ThrowableHolder
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods

class PaymentAuthorizationTask(
    private val paymentViewModel: PaymentViewModel,
    private val checkoutId: String,
    private val authPayload: AuthorizationPayload,
    private val methods: PaymentMethods,
    private val timestamp: Long
) {

    suspend fun execute() {
        val result = paymentViewModel.paymentRepository.authorize(
            checkoutId,
            authPayload,
            methods.paymentProvider,
            paymentViewModel.getAuthSessionId()!!
        )

        result.onSuccess { authResponse ->
            authResponse.paymentId?.let {
                paymentViewModel.savedState["paymentId"] = it
                paymentViewModel.trackPaymentAttempt(
                    timestamp,
                    methods,
                    checkoutId,
                    it,
                    false
                )
            }

            // Only these three states skip verification and confirmation.
            if (authResponse.state == OrderState.AUTHORIZED
                || authResponse.state == OrderState.CAPTURED
                || authResponse.state == OrderState.REDEEMED) {
                paymentViewModel.navigateToOrder(authResponse.orderId!!)
            } else {
                // A null or empty payment id ends the task with no navigation and no event.
                if (!authResponse.paymentId.isNullOrEmpty()) {
                    paymentViewModel.savedState["paymentId"] = authResponse.paymentId
                    // verify the payment before going on
                    if (paymentViewModel.verifyPayment(authResponse.paymentId)) {
                        // store the card if the user asked for it
                        if (authPayload.storePaymentCard) {
                            // A failed card save is ignored. Only a success sets
                            // biometricsResponse, which SavedPaymentMethodTask later reads.
                            paymentViewModel.paymentRepository
                                .saveCard(authResponse.paymentId).onSuccess {
                                    paymentViewModel.biometricsResponse = it
                                }
                        }
                        // and also confirm the order
                        if (paymentViewModel.confirmOrder(authResponse.orderId)) {
                            paymentViewModel.navigateToOrder(authResponse.orderId!!)
                        }
                    }
                }
            }
        }
        // A failed request reaches the payment screen as its error event.
        result.onFailure { paymentViewModel.errorEvent().send(ThrowableHolder(it)) }
    }

}
