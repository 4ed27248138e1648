/*
 * Aborts the order whose id is kept in the saved state under "orderId". On success it posts the
 * new state to cardState and drops the id; on failure it posts the error.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

class AbortOrderCoroutine(private val viewModel: EmbeddedCheckoutViewModel) {
    suspend fun run() {
        // This throws if no order id was stored, so call it only after CreateOrderCoroutine has
        // saved one.
        val orderIdMarker = viewModel.savedStateHandle.get<String>("orderId")!!
        val result = viewModel.repository.abortOrder(orderIdMarker)
        result.onSuccess {
            viewModel.cardState.value.send(it.state)
            viewModel.savedStateHandle.remove<String>("orderId")
        }.onFailure {
            viewModel.isAddressValidated = true
            viewModel.getErrorState().send(it)
        }
    }
}
