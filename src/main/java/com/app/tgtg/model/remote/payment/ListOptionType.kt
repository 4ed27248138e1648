/*
 * Tells whether a list row is a header or a payment option.
 */
package com.app.tgtg.model.remote.payment

enum class ListOptionType {
    HEADER,
    PAYMENT_OPTION
}
