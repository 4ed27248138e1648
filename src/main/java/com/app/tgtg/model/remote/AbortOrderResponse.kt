/*
 * Serializable holder for an optional abort state decoded from a response.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

/**
 * If the state field is absent, decoding falls back to null.
 */
@Serializable
data class AbortOrderResponse(
    val state: AbortState? = null
)
