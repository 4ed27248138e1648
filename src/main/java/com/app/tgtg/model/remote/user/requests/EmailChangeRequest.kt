package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Asks the server to change the user's e-mail address to [newEmail] (confirmed by e-mail). */
@Serializable
data class EmailChangeRequest(
    @SerialName("new_email")
    val newEmail: String
)
