package app.checkout.model

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// The user pays with a new card: its Adyen payment method, and whether the card form asks for a postal code
@Serializable
class CardPayment(@Contextual val paymentMethod: PaymentMethod, val showZipcode: Boolean) : PaymentEvent()
