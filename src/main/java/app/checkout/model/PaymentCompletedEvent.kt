/*
 * Reports that the payment completed, with the id of its order.
 */
package app.checkout.model

import kotlinx.serialization.Serializable

@Serializable
class PaymentCompletedEvent(val orderId: String) : PaymentEvent()
