/*
 * Holds the result of a payment call, decoded from snake_case JSON keys and passable between
 * Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.order.response

import android.os.Parcelable
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderStateSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must appear in the JSON (null allowed) unless the Json
 * instance accepts missing nullable keys; state is read through OrderStateSerializer.
 */
@Serializable
@Parcelize
data class PaymentResponse(
    @SerialName("failure_reason")
    val failureReason: String?,

    @SerialName("payment_id")
    val paymentId: String?,

    @SerialName("payment_provider")
    val paymentProvider: PaymentProvider?,

    @Serializable(with = OrderStateSerializer::class)
    @SerialName("state")
    val state: OrderState?,

    @SerialName("payload")
    val payload: String?,

    @SerialName("biometrics_protected_secret")
    val secret: String?,

    @SerialName("user_id")
    val userId: String?,

    @SerialName("order_id")
    val orderId: String?
) : Parcelable
