/*
 * Reply to creating an order: a state for the outcome, the Order, the user's address and the
 * address field requirements as AddressFieldSpec entries, each null when the JSON omits it.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    @SerialName("state")
    val state: CreateOrderState? = null,
    @SerialName("order")
    val order: Order? = null,
    @SerialName("user_address")
    val userAddress: UserAddress? = null,
    @SerialName("user_address_field_requirements")
    val userAddressFieldRequirements: List<AddressFieldSpec>? = null
) {
    /**
     * Constant names must match the server's state strings exactly, since enums are decoded by
     * name.
     */
    enum class CreateOrderState {
        SUCCESS,
        SOLD_OUT,
        INSUFFICIENT_STOCK,
        SALE_CLOSED,
        OVER_USER_WINDOW_LIMIT,
        USER_BLOCKED
    }
}
