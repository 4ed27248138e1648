package com.app.tgtg.model.remote.support.request

import app.support.ContactEntry
import app.support.ContactReason
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A consumer's contact-us message: its text, subject, reason, topic, order and attachments. */
@Serializable
data class ConsumerSupportRequest(
    @SerialName("file_urls")
    val attachments: Array<String>,
    @SerialName("message")
    val message: String,
    @SerialName("subject")
    val subject: String,
    @SerialName("contact_reason")
    val contactReason: ContactReason?,
    @SerialName("contact_topic")
    val contactTopic: ContactEntry?,
    @SerialName("order_id")
    val orderId: String?,
    @SerialName("supported_refund_types")
    val supportedRefundTypes: Array<String>,
    @SerialName("user_id")
    val userId: String?,
    @SerialName("refund_choice_supported")
    val refundChoiceSupported: Boolean
)
