package app.form

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherViewModel
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import event.Event

class AddVoucherRequest(private val viewModel: AddVoucherViewModel, private val voucherCode: String) {
    // Publishes the response on success; a failure is published as an OK answer without voucher
    // details, which the screen shows as the busy-servers error.
    suspend fun run() {
        val result: AddVoucherResponse = viewModel.voucherManager.addVoucher(voucherCode).fold(
            onSuccess = { it },
            onFailure = {
                AddVoucherResponse(AddVoucherState.OK)
            }
        )
        viewModel.resultLiveData.value = Event(result)
    }
}
