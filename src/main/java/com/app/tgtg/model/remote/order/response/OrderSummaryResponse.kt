/*
 * Order summary reply holding only a charity pickup document link, null when the server sends
 * none.
 */
package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderSummaryResponse(
    @SerialName("charity_pickup_document_url")
    val charityPickupDocumentUrl: String? = null,
)
