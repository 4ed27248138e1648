/*
 * Sends an e-mail, a pin as request_pin and a polling id as request_polling_id to finish a login.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthByRequestPinRequest(
    @SerialName("email")
    val email: String?,
    @SerialName("request_pin")
    val pin: String?,
    @SerialName("request_polling_id")
    val authByRequestPollingId: String?
)
