/*
 * Request body for exporting a user's data, naming an e-mail plus the advertising and device ids.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExportUserRequest(
    @SerialName("email")
    val email: String?,
    @SerialName("advertising_id")
    val advertisingId: String?,
    @SerialName("device_id")
    val deviceId: String?
)
