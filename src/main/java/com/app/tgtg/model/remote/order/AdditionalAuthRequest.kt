/*
 * Pairs a payment provider with an authorization payload, serialized with the provider under the
 * JSON key payment_provider, and Parcelable for Android bundles.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AdditionalAuthRequest(
    @SerialName("payment_provider")
    val paymentProvider: String,
    val payload: AuthorizationPayload
) : Parcelable
