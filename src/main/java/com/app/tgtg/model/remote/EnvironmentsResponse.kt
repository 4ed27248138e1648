package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The servers the settings screen offers to switch to. */
@Serializable
data class EnvironmentsResponse(
    @SerialName("entries")
    val entries: List<Server>? = null,
)
