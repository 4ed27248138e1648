/*
 * Click listener that turns an Adyen component state into an authorization request on
 * PaymentFragment. It first calls onPaymentConfirmed, then serializes the chosen payment method to
 * JSON and passes that to authorize with the save-card choice.
 */
package app.checkout

import android.view.View
import android.widget.CheckBox
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

public class PaymentClickHandler(val owner: PaymentFragment, val state: GenericComponentState<*>) : (View) -> Unit {
    override fun invoke(button: View): Unit {
        val fragment = owner
        fragment.onPaymentConfirmed()
        // `paymentMethod` must be non-null, or this throws before authorize runs, after
        // onPaymentConfirmed has already been called.
        val json = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        val payment = fragment.viewModel
        val payer = payment.selectedPaymentMethod
        // With no selected method or paymentType, the id is sent as null.
        val paymentId = payer?.paymentType?.name
        fragment.authorize(
            AuthorizationPayload(
                saveCardForFuturePayments = (fragment.binding!!.saveCardCheckBox as CheckBox).isChecked,
                paymentMethodId = paymentId,
                paymentMethodType = "adyenAuthorizationPayload",
                authorizationData = json,
            ),
        )
        return Unit
    }
}
