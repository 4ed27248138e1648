/*
 * Refund choices: back to the original payment, or refuse the refund.
 */
package com.app.tgtg.model.remote.support

enum class RefundType {
    ORIGINAL_PAYMENT,
    REFUSE_REFUND
}
