/*
 * Payment event carrying a ThreeDSecureObject under a fixed serial name; that object must be
 * serializable itself, as it is not contextual.
 */
package app.checkout.model

import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Adyen.ThreeDS")
data class ThreeDSecureEvent(val threeDSecureObject: ThreeDSecureObject) : PaymentEvent()
