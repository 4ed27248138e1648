/*
 * Payment event carrying one string; its serial name defaults to the class name.
 */
package app.checkout.model

import kotlinx.serialization.Serializable

@Serializable
class StringPayload(val payload: String) : PaymentEvent()
