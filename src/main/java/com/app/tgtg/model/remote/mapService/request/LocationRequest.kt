package com.app.tgtg.model.remote.mapService.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A search for places by the text the user typed in the location picker. */
@Serializable
data class LocationRequest(
    @SerialName("query")
    val query: String? = null
)
