/*
 * Carries the order state a change started from, decoded from JSON and passable between Android
 * components as a Parcelable.
 */
package com.app.tgtg.model.remote.order.response

import android.os.Parcelable
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * fromState defaults to null, so a payload without from_state still decodes.
 */
@Serializable
@Parcelize
data class LatestChange(
    @Serializable(with = OrderStateSerializer::class)
    @SerialName(value = "from_state")
    var fromState: OrderState? = null
) : Parcelable
