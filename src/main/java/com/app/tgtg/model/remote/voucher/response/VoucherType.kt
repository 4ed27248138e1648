/*
 * The voucher types the app names; there is one, user referral.
 */
package com.app.tgtg.model.remote.voucher.response

enum class VoucherType {
    USER_REFERRAL
}
