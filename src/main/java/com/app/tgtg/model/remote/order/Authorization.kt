/*
 * Payment authorization: provider, optional return URL and payload. Provider and payload have no
 * defaults, so decoding fails when either is missing.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Authorization(
    @SerialName("payment_provider")
    val paymentProvider: String,
    @SerialName("return_url")
    val returnUrl: String? = null,
    @SerialName("payload")
    val payload: AuthorizationPayload
) : Parcelable
