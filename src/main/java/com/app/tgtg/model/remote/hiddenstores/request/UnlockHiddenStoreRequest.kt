/*
 * Body carrying the code that unlocks a hidden store for a user; both arguments are required and
 * each may be null.
 */
package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreRequest(
    @SerialName("unlock_code")
    val unlockCode: String?,
    @SerialName("user_id")
    val userId: String?
)
