/*
 * Payment outcomes an order summary names after a refund or cancel.
 */
package com.app.tgtg.model.remote.brief

enum class BriefPaymentState {
    MONEY_RETURNED,
    VOUCHER_REINSTATED,
    RESERVATION_LIFTED,
    REFUNDED_MONEY_RETURNED,
    REFUNDED_VOUCHER_REINSTATED,
    REFUNDED_RES_LIFTED
}
