/*
 * Holds the voucher detail screen's saved-state arguments and its three LiveData streams, and
 * starts the filter load for a voucher the activity already has.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tracking.VoucherManager
import app.voucher.detail.fetchVoucherFilterJob
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoucherDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherManager: VoucherManager,
) : ViewModel() {
    /**
     * Each stream is created only on first .value access, and each emission is wrapped in an
     * Event.
     */
    val detailsState = lazy { MutableLiveData<Event<Pair<String, VoucherDetails>>>() }
    val loadingState = lazy { MutableLiveData<Event<Pair<VoucherFilterResponse, VoucherDetails>>>() }
    val errorState = lazy { MutableLiveData<Event<Throwable>>() }

    /**
     * Runs fetchVoucherFilterJob on the main dispatcher inside viewModelScope, so the job is
     * cancelled when the ViewModel is cleared.
     */
    fun loadVoucher(voucherId: String, voucherDetails: VoucherDetails) {
        viewModelScope.launch(
            Dispatchers.Main,
        ) { fetchVoucherFilterJob(voucherId, voucherDetails) }
    }
}
