package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alviza.PrivacyLazyFactory
import app.tracking.VoucherManager
import app.voucher.detail.FetchVoucherFilterJob
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoucherDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherManager,
) : ViewModel() {
    /**
     * Created on first access. The activity reads each value when it starts observing.
     */
    val detailsState = lazy(PrivacyLazyFactory.FACTORY_15)
    val loadingState = lazy(PrivacyLazyFactory.FACTORY_14)
    val errorState = lazy(PrivacyLazyFactory.FACTORY_16)

    /**
     * Runs on the main thread within viewModelScope, so clearing the ViewModel cancels it.
     */
    fun loadVoucher(voucherId: String, voucherDetails: VoucherDetails) {
        viewModelScope.launch(
            Dispatchers.Main,
            block = FetchVoucherFilterJob(this, voucherId, voucherDetails, null),
        )
    }
}
