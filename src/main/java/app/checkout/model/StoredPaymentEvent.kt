/*
 * The user pays with a stored Adyen method; showZipcode says whether a postal code is asked.
 */
package app.checkout.model

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class StoredPaymentEvent(@Contextual val method: StoredPaymentMethod, val showZipcode: Boolean) : PaymentEvent()
