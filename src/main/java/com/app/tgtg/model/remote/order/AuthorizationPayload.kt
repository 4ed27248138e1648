package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Parcelize
data class AuthorizationPayload(
    @SerialName("type")
    val type: String,
    @SerialName("adyen_authorization_payload")
    val adyenAuthorizationPayload: String? = null,
    @SerialName("payment_card")
    val paymentCard: String? = null,
    @SerialName("payload")
    val paymentCardData: String? = null,
    // Whether the card is to be stored after paying; the app's own flag, not sent
    @Transient
    val storePaymentCard: Boolean = false
) : Parcelable
