/*
 * Serializable payload holding one user id, serialized under the key user_id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResendWelcomeEmailRequest(
    @SerialName("user_id")
    val userId: String
)
