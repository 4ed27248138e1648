/*
 * Lists two payment providers, ADYEN and SATISPAY, as named constants.
 */
package com.app.tgtg.model.remote.order.response

enum class PaymentProvider {
    ADYEN,
    SATISPAY
}
