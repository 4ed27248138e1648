/*
 * One tracking event: its type, a JSON payload, and UTC and local timestamps as strings. Because
 * data is a JsonElement, any JSON shape fits.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class TrackingEventRequest(
    @SerialName("event_type")
    val eventType: String,
    @SerialName("data")
    val data: JsonElement?,
    @SerialName("timestamp_utc")
    val timestamp: String?,
    @SerialName("timestamp_local")
    val eventTime: String?
)
