/*
 * Payment outcomes an item response names, ZERO_COST among them.
 */
package com.app.tgtg.model.remote.item.response

enum class PaymentState {
    MONEY_RETURNED,
    VOUCHER_REINSTATED,
    RESERVATION_LIFTED,
    ZERO_COST
}
