/*
 * Pairs a shopper reference with a card identifier and can render itself as a JSON string.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AdyenCustomPayload(
    @SerialName("shopper_reference")
    val shopperReference: String?,
    @SerialName("card_identifier")
    val cardIdentifier: String?
) {
    /**
     * Encodes with the default Json settings under the keys shopper_reference and card_identifier.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)
}
