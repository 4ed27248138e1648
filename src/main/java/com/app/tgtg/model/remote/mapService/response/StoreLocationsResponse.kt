/*
 * Wraps a list of address-and-location entries under info; null when the key is absent.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreLocationsResponse(
    @SerialName("info")
    val info: List<Locations>? = null,
)
