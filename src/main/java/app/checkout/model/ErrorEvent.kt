package app.checkout.model

import kotlinx.serialization.Serializable

// Ends the payment with the error message whose string resource is code
@Serializable
class ErrorEvent(val code: Int) : PaymentEvent()
