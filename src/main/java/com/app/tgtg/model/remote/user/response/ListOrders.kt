/*
 * Reply holding the user's orders; the list is null, not empty, when absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrders(
    @SerialName("orders")
    var orders: List<Order>? = null
)
