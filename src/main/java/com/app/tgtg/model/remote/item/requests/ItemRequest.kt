/*
 * Request body with a user id and an origin held in private fields and set through chainable
 * setters that return this same instance. Only the private fields are encoded, because the public
 * userId and origin getters have no backing field.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ItemRequest {
    @SerialName("user_id")
    private var user: String? = null

    @SerialName("origin")
    private var location: LatLngInfo? = null

    val userId: String?
        get() = user

    val origin: LatLngInfo?
        get() = location

    fun setUserId(userId: String?): ItemRequest = apply { user = userId }

    fun setOrigin(origin: LatLngInfo?): ItemRequest = apply { location = origin }
}
