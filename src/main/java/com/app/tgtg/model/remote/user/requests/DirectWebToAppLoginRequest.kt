/*
 * Request body carrying a login token and a session token to sign in from web to app.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DirectWebToAppLoginRequest(
    @SerialName("login_token")
    val loginToken: String?,
    @SerialName("session_token")
    val sessionToken: String?
)
