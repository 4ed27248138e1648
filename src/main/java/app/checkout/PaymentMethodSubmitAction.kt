/*
 * On a view click, prepares the fragment for submit and serializes the Adyen component state's
 * payment method. It then submits that as an Adyen authorization payload, tagged with the name of
 * the selected payment method's type.
 */
package app.checkout

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class PaymentMethodSubmitAction(
    private val fragment: PaymentFragment,
    private val state: GenericComponentState<*>,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.prepareForSubmit()
        // The component state must already hold a payment method, because it is force-unwrapped
        // here.
        val serialized = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!)
        // A selected payment method with a non-null type is required; both are force-unwrapped.
        val selectedType = fragment.getCheckoutViewModel().selectedPaymentMethod?.paymentType!!.name
        fragment.submitPayment(
            AuthorizationPayload(
                providerType = selectedType,
                payloadType = "adyenAuthorizationPayload",
                providerJson = serialized.toString(),
            ),
        )
    }
}
