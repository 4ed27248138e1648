package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The state of an order while its payment is being settled
@Serializable
data class OrderInfo(
    @SerialName("order_id")
    val orderId: String? = null,
    @SerialName("state")
    val state: OrderInfoState? = null
) {
    enum class OrderInfoState {
        SWAP_REQUIRED,
        ABANDONED,
        COMPLETED,
        PAYMENT_FAILED
    }
}
