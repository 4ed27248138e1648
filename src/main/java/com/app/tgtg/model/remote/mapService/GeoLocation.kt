/*
 * A latitude and longitude pair, each 0.0 when missing from the JSON.
 */
package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    @SerialName("latitude")
    var latitude: Double = 0.0,
    @SerialName("longitude")
    var longitude: Double = 0.0
)
