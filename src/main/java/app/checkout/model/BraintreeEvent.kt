package app.checkout.model

import kotlinx.serialization.Serializable

// The user pays through Braintree (Venmo)
@Serializable
object BraintreeEvent : PaymentEvent()
