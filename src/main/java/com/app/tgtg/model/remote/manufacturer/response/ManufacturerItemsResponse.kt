/*
 * The manufacturer items a response carries; null when the key is absent.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerItemsResponse(
    @SerialName("manufacturer_items")
    val manufacturerItems: List<ManufacturerItem>? = null,
)
