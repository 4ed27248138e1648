package app.form

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import event.Event

class AddVoucherRequest(private val viewModel: AddVoucherViewModel, private val voucherCode: String) {
    // Publishes the response on success; a failure is dropped silently.
    suspend fun run() {
        // On failure, the return inside the lambda leaves run() itself, so resultLiveData keeps
        // its previous value.
        val result: AddVoucherResponse = viewModel.voucherManager.addVoucher(voucherCode).fold(
            onSuccess = { it },
            onFailure = {
                return
            }
        )
        viewModel.resultLiveData.value = Event(result)
    }
}
