/*
 * Payment event wrapping a Throwable, which needs a contextual serializer registered at runtime.
 */
package app.checkout.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ThrowableHolder(@Contextual val throwable: Throwable) : PaymentEvent()
