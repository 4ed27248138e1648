/*
 * Cancel-order body; the reason id defaults to "1" and serializes as cancel_reason_id.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    @SerialName("cancel_reason_id")
    var cancelReasonId: String = "1"
)
