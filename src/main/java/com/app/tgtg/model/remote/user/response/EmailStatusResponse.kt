package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/**
 * The user's e-mail state: the address in use, a pending new address awaiting confirmation, and
 * status ("VERIFY_CURRENT_EMAIL", "VERIFY_EMAIL_CHANGE" or "EMAIL_VERIFIED").
 */
@Serializable
data class EmailStatusResponse(
    val status: String? = null,
    val current_email: String? = null,
    val pending_email: String? = null
)
