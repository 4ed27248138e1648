/*
 * Logs in with a third-party access token; service names the provider, and deviceType must be
 * given.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByThirdPartyRequest(
    @SerialName("access_token")
    val accessToken: String?,
    @SerialName("device_type")
    val deviceType: String,
    @SerialName("service")
    val service: String?
)
