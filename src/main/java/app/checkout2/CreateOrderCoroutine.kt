/*
 * Creates an order for the view model's current item and quantity. A SUCCESS response that carries
 * an order id has that id stored under "orderId", its address data copied into the view model, and
 * status polling started. Every other response state goes to itemState. A missing item or a failed
 * request goes to the error channel instead.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.CoroutineScope

class CreateOrderCoroutine(private val viewModel2: EmbeddedCheckoutViewModel, private val addressRequired: Boolean) {
    suspend fun run(scope: CoroutineScope) {
        val item = viewModel2.getItem()
        if (item == null) {
            viewModel2.getErrorState().send(Exception())
            return
        }
        val itemIdMarker = item.information.itemId
        viewModel2.repository.createOrder(itemIdMarker, viewModel2.quantity).onSuccess { response ->
                var localFlag = false
                when (response.state) {
                    CreateOrderResponse.CreateOrderState.SUCCESS -> {
                        val orderMarker = response.order
                        if (orderMarker != null && orderMarker.orderId != null) {
                            // The id is saved before polling starts because the pollOrderStatus
                            // call below reads it back from the saved state, and
                            // AbortOrderCoroutine reads the same key.
                            viewModel2.savedStateHandle["orderId"] = response.order?.orderId
                            val userAddressMarker = response.userAddress
                            // Null address fields leave the view model's earlier values in place.
                            if (userAddressMarker != null) {
                                viewModel2.userAddress = userAddressMarker
                            }
                            val fieldRequirementsMarker = response.userAddressFieldRequirements
                            if (fieldRequirementsMarker != null) {
                                viewModel2.addressList = fieldRequirementsMarker
                            }
                            viewModel2.pollOrderStatus(
                                addressRequired,
                                viewModel2.savedStateHandle.get<String>("orderId")!!
                            )
                            // This is set only once polling has started. For example, SUCCESS with
                            // a null order or a null orderId leaves it false, so SUCCESS itself is
                            // posted to itemState below.
                            localFlag = true
                        }
                    }

                    else -> {
                        viewModel2.itemState.value.send(response.state)
                        // This leaves only the onSuccess lambda, which skips the check below
                        // because the state has already been posted.
                        return@onSuccess
                    }
                }
                if (!localFlag) {
                    viewModel2.itemState.value.send(response.state)
                }
            }.onFailure {
                viewModel2.getErrorState().send(it)
            }
    }
}
