/*
 * Holds a nullable payment id, payload and provider; it can be serialized with
 * kotlinx.serialization and, through Parcelize, passed between Android components.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable

import com.app.tgtg.model.remote.order.response.PaymentProvider

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ThreeDSecureObject(
    val paymentId: String?,
    val payload: String?,
    val provider: PaymentProvider?
) : Parcelable {
    /**
     * Lists all three fields, including the payload, in the same form a data class prints by
     * default.
     */
    override fun toString(): String {
        return "ThreeDSecureObject(paymentId=$paymentId, payload=$payload, provider=$provider)"
    }
}
