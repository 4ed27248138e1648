/*
 * Payment event wrapping the MBWay PaymentMethod under a fixed serial name; as a data class,
 * equality compares the wrapped method.
 */
package app.checkout.model

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.MBWay")
data class MBWayPayment(@Contextual val paymentMethod: PaymentMethod) : PaymentEvent()
