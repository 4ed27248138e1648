/*
 * The outcomes a user can get when adding a voucher code.
 */
package com.app.tgtg.model.remote.voucher

enum class AddVoucherState {
    OK,
    NOT_VALID,
    ALREADY_USED,
    EXPIRED,
    CAMPAIGN_NOT_ACTIVE,
    NO_SEATS_LEFT,
    NO_ITEMS_LEFT_IN_CAMPAIGN,
    USER_NOT_ELIGIBLE
}
