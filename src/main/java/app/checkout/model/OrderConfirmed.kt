package app.checkout.model

import kotlinx.serialization.Serializable

// The order stands without a payment to wait for
@Serializable
object OrderConfirmed : PaymentEvent()
