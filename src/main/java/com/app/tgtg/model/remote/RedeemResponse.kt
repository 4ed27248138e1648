/*
 * The state a redeem call returns.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.RedeemState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state is null when the response has no state key.
 */
@Serializable
data class RedeemResponse(
    @SerialName("state")
    val state: RedeemState? = null
)
