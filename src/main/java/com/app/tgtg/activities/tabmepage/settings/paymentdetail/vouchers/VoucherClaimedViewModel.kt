package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

/**
 * The claimed-voucher screen reads its arguments ("IS_ONBOARDING") from savedStateHandle.
 */
class VoucherClaimedViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
) : ViewModel()
