package app.checkout.model

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// The user pays with Google Pay, once it is known to be available: its Adyen payment method
@Serializable
class GooglePayAvailability(@Contextual val paymentMethod: PaymentMethod) : PaymentEvent()
