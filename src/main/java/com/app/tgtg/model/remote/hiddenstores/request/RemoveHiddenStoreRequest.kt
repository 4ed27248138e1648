/*
 * Body naming a store to remove from a user's hidden stores; both arguments are required and
 * nullable.
 */
package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id")
    val storeId: String?,
    @SerialName("user_id")
    val userId: String?
)
