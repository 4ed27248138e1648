/*
 * The kinds of filter a voucher's details can carry; VoucherDetails defaults to NONE.
 */
package com.app.tgtg.model.remote.voucher

enum class FilterType {
    NONE,
    WHITELIST,
    BLACKLIST
}
