/*
 * Validates the user's address for the current order and routes the outcome to the checkout view
 * model's channels. A response with invalid or doubtful fields, a response without an
 * invalid-field list, and a failed request all post to the order-state channel; a failure also
 * goes to the error channel first. Only a valid answer stores the address and signals the payment
 * state.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import app.order2.AppSettings2 as AppSettings

class AddressValidationTask(
    private val checkoutViewModel: EmbeddedCheckoutViewModel,
    private val userAddress: UserAddress
) {
    suspend fun execute() {
        // Without an order id the task returns at once and nothing is sent to any channel.
        val orderId = checkoutViewModel.getOrderId() ?: return

        val result = checkoutViewModel.repository.validateAddress(orderId, userAddress)
        result.onSuccess { userAddressValidationResponse ->
            val invalidFieldsList = userAddressValidationResponse.invalidFieldsList
            // A null invalid-field list is handled apart from an empty one: null posts an empty
            // response, while empty with no doubtful fields counts as valid.
            if (invalidFieldsList != null) {
                // are there any doubtful or invalid fields?
                if (invalidFieldsList.isNotEmpty() ||
                    !userAddressValidationResponse.doubtfulFields.isNullOrEmpty()
                ) {
                    checkoutViewModel.orderState.value.send(userAddressValidationResponse)
                } else {
                    // address is valid
                    checkoutViewModel.userAddress = userAddress
                    // The address is stored on the view model and in app settings before payment
                    // is signalled, so the payment state's listeners see it already saved.
                    AppSettings.saveAddress(userAddress)
                    checkoutViewModel.paymentState.value.send(true)
                    checkoutViewModel.addressValidationResponse = null
                }
            } else {
                // no field lists came back: post an empty response
                val emptyResponse = UserAddressValidationResponse(null, null)
                checkoutViewModel.orderState.value.send(emptyResponse)
            }
        }
        // On failure the error goes out first, then an empty response, so the order state still
        // gets an answer.
        result.exceptionOrNull()?.let { t ->
            checkoutViewModel.getErrorState().send(t)
            val emptyResponse = UserAddressValidationResponse(null, null)
            checkoutViewModel.orderState.value.send(emptyResponse)
        }
    }

}
