/*
 * Holds app settings read from JSON. fromJson decodes a string with the default Json instance and
 * toJson encodes it back, with SerialName mapping snake_case keys to properties. Every property
 * defaults to null, so absent keys decode cleanly.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AppSettings(
        @SerialName("open_message_url")
        var openMessageUrl: String? = null,
        @SerialName("on_app_open_message")
        var onAppOpenMessage: String? = null,
        @SerialName("open_message_type")
        var openMessageType: String? = null,
        @SerialName("countries")
        var countries: ArrayList<Country>? = null,
        @SerialName("purchase_rating_end")
        var purhaseRatingEnd : String? = null,
        @SerialName("purchase_rating_start")
        var purchaseRatingStart : String? = null
) {
    /**
     * With the default Json, properties that are still null are left out of the output.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)

    // Sorts the stored list in place by display name and returns it
    val sortedCountries: ArrayList<Country>?
        get() {
            return countries?.apply { sortWith { a, b -> a.displayName.compareTo( b.displayName ) } }
        }

    /**
     * Only countries is checked, so a non-null but empty list counts as not empty.
     */
    fun isEmpty() = countries == null

    companion object {
        @JvmStatic
        fun fromJson(s: String): AppSettings = Json.decodeFromString(serializer(), s)
    }

}
