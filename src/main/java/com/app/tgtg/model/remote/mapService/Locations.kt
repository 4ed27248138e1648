/*
 * An address text paired with its coordinates; both are null when not sent.
 */
package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Locations(
    @SerialName("address")
    var address: String? = null,
    @SerialName("location")
    var location: LatLngInfo? = null
)
