/*
 * Request body for redeeming an order with a code; forceRedeem defaults to false.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemOrderRequest(
    @SerialName("redeem_code")
    val redeemCode: String? = null,
    @SerialName("force_redeem")
    val forceRedeem: Boolean = false
)
