/*
 * Observes Google Pay component states. For each non-null, valid state it serializes the payment
 * method to JSON and asks PaymentFragment to authorize it, never saving the card.
 */
package app.checkout

import androidx.lifecycle.Observer
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.app.tgtg.model.remote.order.AuthorizationPayload

public class PaymentStateObserver(val owner: PaymentFragment) : Observer<GooglePayComponentState?> {
    override fun onChanged(state: GooglePayComponentState?) {
        // Null or invalid states are ignored, so nothing is sent until the component reports valid
        // data.
        if (state != null && state.isValid) {
            val json = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
            val payment = owner.viewModel
            owner.authorize(
                AuthorizationPayload(
                    saveCardForFuturePayments = false,
                    paymentMethodId = payment.selectedPaymentMethod!!.paymentType!!.name,
                    paymentMethodType = "adyenAuthorizationPayload",
                    authorizationData = json,
                ),
            )
            // Runs after authorize, the reverse of the order in PaymentClickHandler.
            owner.onPaymentConfirmed()
        }
    }
}
