/*
 * Request body for deleting a user's data, identifying the device by advertising id and device id.
 */
package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserRequest(
    @SerialName("advertising_id")
    val advertisingId: String?,
    @SerialName("device_id")
    val deviceId: String?
)
