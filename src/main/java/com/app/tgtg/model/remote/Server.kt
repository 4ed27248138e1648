package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

// The backend the app talks to; kept as JSON under "currentServer" in the app settings.
@Serializable
data class Server(
    @SerialName("name")
    var name: String = "Local",
    @SerialName("domain")
    var domain: String = "localhost",
    @SerialName("url")
    var url: String = "http://localhost/",
    @SerialName("production")
    var production: Boolean = false
) {
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Null, or JSON that does not read as a Server, gives null
        @JvmStatic
        fun fromJson(json: String?): Server? =
            if (json == null) null else runCatching { Json.decodeFromString(serializer(), json) }.getOrNull()
    }
}
