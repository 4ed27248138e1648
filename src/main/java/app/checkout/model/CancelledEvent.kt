package app.checkout.model

import kotlinx.serialization.Serializable

// Ends the payment with the error message whose string resource is code
@Serializable
class CancelledEvent(val code: Int) : PaymentEvent()
