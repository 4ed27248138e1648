package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R

// Each state carries the banner the voucher details show for it: its text, background and text colour.
enum class VoucherState(val stateString: Int, val bannerColor: Int, val textColor: Int) {
    ACTIVE(R.string.voucher_details_state_active, R.color.voucher_state_active_background, R.color.voucher_state_active_text),
    PENDING(R.string.voucher_details_state_pending, R.color.voucher_state_pending_background, R.color.voucher_state_pending_text),
    EXPIRED(R.string.voucher_details_state_expired, R.color.voucher_state_expired_background, R.color.voucher_state_expired_text)
}
