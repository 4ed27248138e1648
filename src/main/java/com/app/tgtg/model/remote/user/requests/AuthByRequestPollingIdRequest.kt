package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks whether the login started by e-mail ([authByRequestPollingId]) has been confirmed yet. */
@Serializable
data class AuthByRequestPollingIdRequest(
    @SerialName("email")
    val email: String?,
    @SerialName("request_polling_id")
    val authByRequestPollingId: String?
)
