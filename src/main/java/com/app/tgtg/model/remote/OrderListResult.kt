/*
 * A flat list of orders together with the server's current time.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are null when their keys are missing.
 */
@Serializable
data class OrderListResult(
    @SerialName("current_time")
    val currentServerTime: String? = null,
    @SerialName("orders")
    val orderList: List<Order>? = null
)
