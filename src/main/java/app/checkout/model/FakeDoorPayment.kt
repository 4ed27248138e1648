/*
 * Single-object payment event, FakeDoorPayment, carrying no data at all.
 */
package app.checkout.model

import kotlinx.serialization.Serializable

@Serializable
object FakeDoorPayment : PaymentEvent()
