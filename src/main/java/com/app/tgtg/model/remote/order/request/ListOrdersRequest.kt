/*
 * Request body for listing a user's orders page by page, pairing user_id with a Paging object.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.item.requests.Paging
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrdersRequest(
    @SerialName("user_id")
    val userId: String?,
    @SerialName("paging")
    val paging: Paging?
)
