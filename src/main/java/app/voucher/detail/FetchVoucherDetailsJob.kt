package app.voucher.detail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import event.Event

/**
 * Posts (voucherId, details) so the receiver can fetch filters for the same id. Failures go to
 * errorState as an event.
 */
suspend fun VoucherDetailViewModel.fetchVoucherDetailsJob(
    voucherId: String,
) {
    val result = voucherManager.getVoucherDetail(
        voucherId = voucherId
    )

    if (result.isSuccess) {
        result.onSuccess {
            detailsState.value.value = Event(Pair(voucherId, it))
        }
    }

    result.onFailure {
        errorState.value.value = Event(it)
    }
}
