/*
 * The user's push notification choices, both parcelable and serializable.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each category is nullable, so a missing key stays distinct from false.
 */
@Serializable
@Parcelize
data class PushNotificationsSettings(
    @SerialName("daily_reminder")
    var dailyReminder: DailyReminder? = null,
    @SerialName("announcements")
    var announcements: Boolean? = null,
    @SerialName("supply_alerts")
    var supplyAlerts: Boolean? = null,
    @SerialName("transactional")
    var transactional: Boolean? = null
) : Parcelable {
    /**
     * Holds one flag per weekday, and any day the server leaves out reads as false. These
     * properties have no SerialName, so the JSON keys are the property names as written.
     */
    @Serializable
    @Parcelize
    data class DailyReminder(
        var monday: Boolean = false,
        var tuesday: Boolean = false,
        var wednesday: Boolean = false,
        var thursday: Boolean = false,
        var friday: Boolean = false,
        var saturday: Boolean = false,
        var sunday: Boolean = false
    ) : Parcelable
}
