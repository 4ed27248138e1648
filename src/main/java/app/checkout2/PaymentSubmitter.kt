package app.checkout2

import app.checkout.model.ThrowableHolder
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.delay

/**
 * Submits a payment authorization and follows up with fetching the order
 * and navigating to it.
 *
 * Phases, all in the same coroutine:
 *
 *  1. Set `isProcessing = false`, then wait 2 500 ms.
 *  2. Submit the authorization payload and set `isProcessing` back to
 *     `true`. A failure is posted as a [ThrowableHolder].
 *  3. On success, if [PaymentViewModel.checkStoredPayment] returns `true`,
 *     the order is fetched and, when that succeeds, opened. When
 *     [AuthorizationPayload.storePaymentCard] is set, the biometrics
 *     response is fetched and stored before the order is fetched.
 */
class PaymentSubmitter(
    private val viewModel: PaymentViewModel,
    private val merchantReference: String,
    private val redirectUrl: String,
    private val payload: AuthorizationPayload,
) {
    suspend fun submit() {
        // isProcessing stays false during the 2 500 ms wait and the request. It is set back to
        // true on both success and failure.
        viewModel.isProcessing = false
        delay(2500)
        viewModel.paymentRepository.submit(merchantReference, redirectUrl, payload)
            .onSuccess { response ->
                viewModel.isProcessing = true
                // When checkStoredPayment returns false, nothing further happens after
                // isProcessing is reset.
                if (viewModel.checkStoredPayment(response.paymentId!!)) {
                    // Only an explicit false skips the biometrics step. Any other value takes the
                    // else branch.
                    if (payload.storePaymentCard == false) {
                        if (viewModel.fetchOrder(response.orderId)) {
                            viewModel.navigateToOrder(response.orderId!!)
                        }
                    } else {
                        // A failed biometrics request is ignored, and the order is still fetched.
                        viewModel.paymentRepository.checkBiometrics(response.paymentId).onSuccess { bioResponse ->
                            viewModel.biometrics = bioResponse
                        }
                        if (viewModel.fetchOrder(response.orderId)) {
                            viewModel.navigateToOrder(response.orderId!!)
                        }
                    }
                }
            }.onFailure { exception ->
                viewModel.isProcessing = true
                viewModel.events.l(ThrowableHolder(exception))
            }
    }
}
