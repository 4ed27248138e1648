/*
 * Body that sets an item's favorite flag to the given value.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetFavoriteRequest(
    @SerialName("is_favorite")
    val isFavorite: Boolean
)
