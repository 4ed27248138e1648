/*
 * Single-object payment event for a donation payment, carrying no data.
 */
package app.checkout.model

import kotlinx.serialization.Serializable

@Serializable
object DonationPayment : PaymentEvent()
