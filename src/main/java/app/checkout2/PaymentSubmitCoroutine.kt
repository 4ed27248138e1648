/*
 * Submits a payment through the view model's repository and carries out the follow-up steps from
 * the result. On success, it confirms the payment and fetches biometrics when the card is to be
 * stored. It then marks the order paid and shows the order result, stopping early if confirming or
 * marking returns false. On failure, an UnknownHostException relaunches run in the view model's
 * scope; any other error is posted to errorLiveData.
 */
package app.checkout2

import androidx.lifecycle.viewModelScope
import app.checkout.model.ThrowableHolder
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class PaymentSubmitCoroutine(
        private val viewModel: PaymentViewModel,
        private val paymentToken: String,
        private val paymentMethodId: String,
        private val authorizationPayload: AuthorizationPayload
) {
    suspend fun run() {
        viewModel.submitting = false
        val result = viewModel.paymentRepository.submitPayment(
                paymentToken,
                paymentMethodId,
                authorizationPayload
        )
        // paymentId!! throws if the returned details carry no payment id.
        result.getOrNull()?.let { paymentDetails ->
            viewModel.submitting = true
            if (viewModel.confirmPayment(paymentDetails.paymentId!!)) {
                if (authorizationPayload.storePaymentCard) {
                    // A failed biometrics fetch leaves viewModel.biometrics unchanged and does not
                    // stop the order from being marked paid.
                    viewModel.paymentRepository.getBiometrics(paymentDetails.paymentId).getOrNull()?.let {
                        viewModel.biometrics = it
                    }
                }
                if (viewModel.markOrderPaid(paymentDetails.orderId)) {
                    viewModel.showOrderResult(paymentDetails.orderId!!)
                    return
                } else return
            } else return
        }
        result.exceptionOrNull()?.let {
            viewModel.submitting = true
            // Network unavailable: retry in the background instead of reporting the error
            if (it is UnknownHostException) {
                // Each retry calls run again with the same token, method and payload, and the new
                // job replaces the one held in retryJob.
                viewModel.retryJob = viewModel.viewModelScope.launch {
                    run()
                }
            } else {
                viewModel.errorLiveData.value = ThrowableHolder(it)
            }
        }
    }
}
