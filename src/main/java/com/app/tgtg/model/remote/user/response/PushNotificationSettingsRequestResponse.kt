/*
 * Wraps push notification settings for JSON exchange and makes them parcelable for Android intents
 * and bundles.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PushNotificationSettingsRequestResponse(
    @Required
    @SerialName("push_notification_settings")
    val pushNotificationsSettings: PushNotificationsSettings? = null,
) : Parcelable
