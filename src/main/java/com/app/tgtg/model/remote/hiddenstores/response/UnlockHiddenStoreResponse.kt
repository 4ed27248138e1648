/*
 * Holds the state string the unlock call answers with; null when absent.
 */
package com.app.tgtg.model.remote.hiddenstores.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    @SerialName("state")
    val state: String? = null
)
