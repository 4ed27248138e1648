package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.form.AddVoucherRequest
import app.tracking.VoucherManager
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import event.Event
import kotlinx.coroutines.launch

/**
 * Sends a voucher code through the VoucherManager; the screen observes resultLiveData.
 */
class AddVoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherManager: VoucherManager,
) : ViewModel() {
    val resultLiveData = MutableLiveData<Event<AddVoucherResponse>>()

    // Set when the screen was opened during onboarding (with the task cleared).
    fun isOnboarding(): Boolean = savedStateHandle.get<Boolean>("IS_ONBOARDING") == true

    // An onboarding screen has nothing behind it, so leaving it opens discover instead.
    fun canNavigate(): Boolean = isOnboarding()

    fun addVoucher(voucherCode: String) {
        viewModelScope.launch { AddVoucherRequest(this@AddVoucherViewModel, voucherCode).run() }
    }
}
