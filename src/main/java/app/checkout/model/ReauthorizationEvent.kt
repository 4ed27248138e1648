package app.checkout.model

import kotlinx.serialization.Serializable

// The payment has to be authorized again
@Serializable
object ReauthorizationEvent : PaymentEvent()
