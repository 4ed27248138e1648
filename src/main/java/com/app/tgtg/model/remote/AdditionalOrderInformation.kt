/*
 * Holds the extra details the server may send with an order.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so missing keys decode without error. Order reads
 * this class under additional_order_details.
 */
@Serializable
data class AdditionalOrderInformation(
    @SerialName("charity_item_description")
    var charityItemDescription: String? = null,
    @SerialName("manifest_url")
    var manifestUrl: String? = null,
    @SerialName("name_of_redeemer")
    var nameOfRedeemer: String? = null,
    @SerialName("pickup_document_has_been_generated")
    var pickupDocumentHasBeenGenerated: Boolean? = null,
    @SerialName("redeemed_at")
    var redeemedAt: String? = null,
    @SerialName("track_and_trace_urls")
    var trackAndTraceUrls: List<String>? = null,
    @SerialName("user_address")
    var userAddress: UserAddress? = null
)
