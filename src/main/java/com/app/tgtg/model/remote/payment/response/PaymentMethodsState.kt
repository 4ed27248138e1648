/*
 * Outcome of fetching payment methods; UNKNOWN is what PaymentMethodsResponse uses when state is
 * missing.
 */
package com.app.tgtg.model.remote.payment.response

enum class PaymentMethodsState {
    SUCCESS,
    NO_PAYMENT_METHODS_AVAILABLE,
    USER_COUNTRY_NOT_SUPPORTED,
    UNKNOWN
}
