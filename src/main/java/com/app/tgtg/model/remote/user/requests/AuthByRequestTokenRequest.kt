/*
 * Like the pin request, but sends a request_token in place of the pin, alongside the e-mail and
 * polling id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestTokenRequest(
    @SerialName("email")
    val email: String?,
    @SerialName("request_token")
    val token: String?,
    @SerialName("request_polling_id")
    val authByRequestPollingId: String?
)
