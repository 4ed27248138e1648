/*
 * Request body naming, as user_id, the user whose active orders are listed.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListActiveOrdersRequest(
    @SerialName("user_id")
    val userId: String?
)
