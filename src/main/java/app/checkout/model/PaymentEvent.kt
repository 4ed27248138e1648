package app.checkout.model

import kotlinx.serialization.Serializable

// What the payment flow reports to the checkout screen: a payment method to start, an action to
// run, or how the payment ended.
@Serializable
sealed class PaymentEvent
