/*
 * Reports whether the payment fetched for the view model's order id is authorized, captured or
 * paid. A missing id, any other state or a failed fetch gives false.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState

class PaymentSuccessCheck(
    private val paymentViewModel: PaymentViewModel
) {

    suspend fun execute(): Boolean {
        var isSuccess = false
        val paymentId = paymentViewModel.getOrderId() ?: return isSuccess
        val resultPayment = paymentViewModel.paymentRepository.fetchPayment(paymentId)
        resultPayment.onSuccess { response ->
            isSuccess = when (response.state) {
                OrderState.AUTHORIZED,
                OrderState.CAPTURED,
                OrderState.PAID -> true
                else -> false
            }
        }
        // A failed result never runs onSuccess, so this keeps false.
        if (resultPayment.isFailure) {
            isSuccess = false
        }
        return isSuccess
    }

}
