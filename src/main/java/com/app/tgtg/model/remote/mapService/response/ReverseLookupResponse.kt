/*
 * Serializable holder for a reverse lookup's place name; a payload without the field leaves name
 * null.
 */
package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

@Serializable
data class ReverseLookupResponse(var name: String? = null) {
    override fun toString(): String {
        return "ReverseLookupResponse(name=$name)"
    }
}
