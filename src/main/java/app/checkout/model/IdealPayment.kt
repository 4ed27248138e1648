/*
 * Payment event wrapping the Adyen iDEAL PaymentMethod under a fixed serial name; PaymentMethod
 * needs a contextual serializer registered at runtime.
 */
package app.checkout.model

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.Ideal")
class IdealPayment(@Contextual val paymentMethod: PaymentMethod) : PaymentEvent()
