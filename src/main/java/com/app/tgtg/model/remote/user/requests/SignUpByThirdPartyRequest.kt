/*
 * Sign-up body for a third-party account: access token, service and device type as in
 * LoginByThirdPartyRequest, plus a country id and newsletter and push opt-in flags, all passed by
 * the caller.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpByThirdPartyRequest(
    @SerialName("access_token")
    val accessToken: String?,
    @SerialName("device_type")
    val deviceType: String,
    @SerialName("service")
    val service: String?,
    @SerialName("country_id")
    val countryId: String?,
    @SerialName("newsletter_opt_in")
    val newsletterOptIn: Boolean,
    @SerialName("push_notification_opt_in")
    val pushNotificationOptIn: Boolean
)
