/*
 * Reply to an order cancel; state defaults to null when the JSON has no state key.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    @SerialName("state")
    val state: CancelOrderState? = null,
)
