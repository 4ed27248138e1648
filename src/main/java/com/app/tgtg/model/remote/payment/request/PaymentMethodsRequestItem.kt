/*
 * One provider entry in the supported-type list; payment_types is serialized under its own name,
 * while the version uses a renamed key.
 */
package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PaymentMethodsRequestItem(

    val provider: String,

    val payment_types : List<String>,

    @SerialName("braintree_client_sdk_version")
    val braintreeSdkVersion: Int? = null,

)
