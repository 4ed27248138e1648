package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// What a payment authorization sends: the payment type, the kind of payload and the payload.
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
    val storePaymentCard: Boolean = false,
    @SerialName("recurring_id")
    val recurringId: String? = null,
    // Whether the payment is a donation; the app's own flag, not sent
    @Transient
    val isDonation: Boolean = false
) : Parcelable {
    // The same payload as some screens name it
    constructor(
        saveCardForFuturePayments: Boolean,
        paymentMethodId: String?,
        paymentMethodType: String,
        authorizationData: String?
    ) : this(
        type = paymentMethodId ?: "",
        paymentCard = paymentMethodType,
        paymentCardData = authorizationData,
        storePaymentCard = saveCardForFuturePayments
    )

    constructor(isDonation: Boolean, type: String, payload: String?) :
        this(type = type, paymentCardData = payload, isDonation = isDonation)

    constructor(providerType: String, payloadType: String, providerJson: String?) :
        this(type = providerType, paymentCard = payloadType, paymentCardData = providerJson)
}
