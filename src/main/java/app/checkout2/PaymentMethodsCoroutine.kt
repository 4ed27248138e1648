/*
 * Loads the payment methods for the current item, keeps the response and a Braintree token on the
 * view model, and sends the methods to addressState and the response state to priceState. A
 * missing item or a failed request goes to the error channel.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import util.createPaymentMethodsRequest

class PaymentMethodsCoroutine(val viewModel: EmbeddedCheckoutViewModel) {
    suspend fun run() {
        val item = viewModel.getItem()
        if (item == null) {
            viewModel.getErrorState().send(Exception())
            return
        }
        val itemIdMarker = item.information.itemId
        val requestMarker = createPaymentMethodsRequest()
        viewModel.repository.fetchPaymentMethods(itemIdMarker, requestMarker).onSuccess { response ->
                viewModel.paymentMethodsResponse = response
                // Takes the token of the first provider entry whose name contains "BRAINTREE"; the
                // result is null if no entry matches or the response is null.
                viewModel.pendingOrderId = response?.providerResponse?.firstOrNull {
                        it.provider.contains("BRAINTREE")
                    }?.brainTreeToken?.token
                viewModel.paymentMethodsResponse?.let {
                    viewModel.addressState.value.send(it.paymentMethods)
                }
                // This still sends a null state when the response was null.
                viewModel.priceState.value.send(viewModel.paymentMethodsResponse?.state)
            }.onFailure {
                viewModel.getErrorState().send(it)
            }
    }
}
