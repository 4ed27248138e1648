package app.checkout.model

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// The user pays with BLIK: its Adyen payment method
@Serializable
class BlikPayment(@Contextual val paymentMethod: PaymentMethod) : PaymentEvent()
