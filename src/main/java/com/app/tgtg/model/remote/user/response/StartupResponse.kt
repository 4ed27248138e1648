/*
 * Holds the startup payload decoded from JSON: app and user settings, user data, orders and brief
 * orders, each nullable and null when its key is absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.brief.BriefOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The properties are var, so callers can replace parts after decoding.
 */
@Serializable
data class StartupResponse(
    @SerialName("app_settings")
    var appSettings: AppSettings? = null,
    var orders: ListOrders? = null,
    var user: UserData? = null,
    @SerialName("user_settings")
    var userSettings: UserSettings? = null,
    @SerialName("brief_orders")
    var briefOrders: List<BriefOrder>? = null,
)
