package app.voucher.detail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import event.Event

/**
 * details pass through unchanged, so the receiver gets the filter paired with the details it
 * belongs to. Success posts on loadingState, failure on errorState.
 */
suspend fun VoucherDetailViewModel.fetchVoucherFilterJob(voucherId: String, details: VoucherDetails) {
    val result = voucherManager.filterVouchers(
        voucherId = voucherId,
    )
    if (result.isSuccess) {
        result.onSuccess {

            loadingState.value.value = Event(Pair(it, details))
        }
    }

    result.onFailure {
        errorState.value.value = Event(it)
    }
}
