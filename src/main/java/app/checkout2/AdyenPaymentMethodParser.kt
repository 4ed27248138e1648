/*
 * Turns a payment method's Adyen JSON payload into an Adyen PaymentMethod through its serializer;
 * a null payload throws.
 */
package app.checkout2

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

object AdyenPaymentMethodParser {
    fun parseAdyenPaymentMethod(methods: PaymentMethods): PaymentMethod {
        return PaymentMethod.SERIALIZER.deserialize(JSONObject(methods.adyenPayload!!))
    }
}
