package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// The manufacturer orders that the user can still rate, kept per user as JSON in the settings
@Serializable
data class ManufacturerRateableOrderList(
    @SerialName("orders")
    var manufacturerRatableOrderList: List<ManufacturerRateableOrder>? = null
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        @JvmStatic
        fun fromJson(json: String): ManufacturerRateableOrderList? =
            runCatching { Json.decodeFromString(serializer(), json) }.getOrNull()
    }
}
