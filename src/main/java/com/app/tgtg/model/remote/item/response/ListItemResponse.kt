/*
 * Items from a list call, plus those under items_expanded_radius; both lists default to empty.
 */
package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListItemResponse(
    @SerialName("items")
    val items: List<Item> = emptyList(),
    @SerialName("items_expanded_radius")
    val itemsExpandedRadius: List<Item> = emptyList(),
)
