/*
 * Sign-up body by e-mail: country id, device type, e-mail and name, plus newsletter and push
 * opt-in flags that have no default and must be passed.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByEmailRequest(
    @SerialName("country_id")
    val countryId: String?,
    @SerialName("device_type")
    val deviceType: String,
    @SerialName("email")
    val email: String?,
    @SerialName("name")
    val name: String?,
    @SerialName("newsletter_opt_in")
    val newsletterOptIn: Boolean,
    @SerialName("push_notification_opt_in")
    val pushNotificationOptIn: Boolean
)
