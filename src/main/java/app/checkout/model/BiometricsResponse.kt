package app.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// What storing a paid card answers: the identifier under which the card is saved for later payments
@Serializable
data class BiometricsResponse(
    @SerialName("saved_payment_method_identifier")
    val savedPaymentMethodIdentifier: String? = null
)
