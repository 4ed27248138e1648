package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A business's contact-us message: its text, subject and attachments. */
@Serializable
data class BusinessSupportRequest(
    @SerialName("file_urls")
    val attachments: Array<String> = emptyArray(),
    @SerialName("message")
    val message: String = "",
    @SerialName("subject")
    val subject: String = "",
    @SerialName("user_id")
    val userId: String? = null
)
