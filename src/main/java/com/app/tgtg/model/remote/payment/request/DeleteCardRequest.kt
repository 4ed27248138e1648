/*
 * Request body to delete a saved card; paymentProvider must be given, while card identifier and
 * user id may be null.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteCardRequest(
    @SerialName("payment_provider")
    val paymentProvider: String,
    @SerialName("card_identifier")
    val cardIdentifier: String?,
    @SerialName("user_id")
    val userId: String?
)
