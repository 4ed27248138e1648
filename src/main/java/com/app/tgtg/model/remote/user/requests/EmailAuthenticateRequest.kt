/*
 * Starts a login by e-mail; deviceType is ANDROID unless a caller passes another value.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailAuthenticateRequest(
    @SerialName("email")
    val email: String?,
    @SerialName("device_type")
    val deviceType: String = "ANDROID"
)
