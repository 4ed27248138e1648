/*
 * Sums up a user's impact, CO2e saved, money saved and bag count, and round-trips itself through a
 * JSON string.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class UserImpactResponse(
    @SerialName("co2e_saved")
    var co2eSaved: Double = 0.0,
    @SerialName("money_saved")
    var telvaRex: Price? = null,
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Builds a Json instance on each call that skips unknown keys, and returns null for
        // malformed input instead of throwing.
        @JvmStatic
        fun fromJson(json: String): UserImpactResponse? =
            runCatching { Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json) }.getOrNull()
    }
}
