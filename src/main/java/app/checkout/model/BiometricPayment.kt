/*
 * Payment event for a biometric payment, carrying its PaymentMethods type.
 */
package app.checkout.model

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.Serializable

@Serializable
class BiometricPayment(val type: PaymentMethods) : PaymentEvent()
