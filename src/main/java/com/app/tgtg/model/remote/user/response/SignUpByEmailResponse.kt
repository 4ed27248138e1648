package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A sign-up is either "AUTHENTICATED" (with [loginResponse]) or "WAIT" for the mailed code (with [pollingId]). */
@Serializable
data class SignUpByEmailResponse(
    @SerialName("state")
    val state: String? = null,
    @SerialName("polling_id")
    val pollingId: String? = null,
    @SerialName("login_response")
    val loginResponse: LoginResponse? = null,
)
