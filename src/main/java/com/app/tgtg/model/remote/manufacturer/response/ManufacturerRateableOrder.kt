/*
 * Order id paired with item name for a manufacturer order that can be rated.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerRateableOrder(
    @SerialName("order_id")
    var orderId: String? = null,
    @SerialName("item_name")
    var itemName: String? = null
)
