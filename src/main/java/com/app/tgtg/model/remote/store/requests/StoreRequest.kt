/*
 * Request body pairing a user id with an origin location given as LatLngInfo.
 */
package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreRequest(
    @SerialName("user_id")
    val userId: String?,
    @SerialName("origin")
    val origin: LatLngInfo?
)
