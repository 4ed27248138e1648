/*
 * Reply listing payment methods: state defaults to UNKNOWN when missing, and the methods and
 * provider responses default to null.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsResponse(
    @SerialName("state")
    val state: PaymentMethodsState = PaymentMethodsState.UNKNOWN,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethods>? = null,
    // What each payment provider needs to start a payment, e.g. Braintree's client token
    @SerialName("provider_response")
    val providerResponse: List<ProviderResponse>? = null
) {
    /**
     * provider has no default, so an entry without a provider key fails decoding; brainTreeToken
     * is null when absent.
     */
    @Serializable
    data class ProviderResponse(
        @SerialName("provider")
        val provider: String,
        @SerialName("braintree_token")
        val brainTreeToken: BraintreeToken? = null
    )

    /**
     * Wraps the token string, null if absent.
     */
    @Serializable
    data class BraintreeToken(
        @SerialName("token")
        val token: String? = null
    )
}
