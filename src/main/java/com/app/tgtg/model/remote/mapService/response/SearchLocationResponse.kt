/*
 * Serializable wrapper for a location search's result list; locations stays null when the field is
 * absent, and toString prints the list.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations
import kotlinx.serialization.Serializable

@Serializable
data class SearchLocationResponse(var locations: List<Locations>? = null) {
    override fun toString(): String {
        return "SearchLocationResponse(locations=$locations)"
    }
}
