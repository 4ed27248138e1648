package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a login by e-mail goes on: "TERMS", "WAIT" (with [pollingId]) or "PARTNER" (with [partnerUrl]). */
@Serializable
data class EmailAuthenticateResponse(
    @SerialName("state")
    val state: String? = null,
    @SerialName("polling_id")
    val pollingId: String? = null,
    @SerialName("partner_url")
    val partnerUrl: String? = null,
)
