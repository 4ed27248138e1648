/*
 * Builds an order entity from the stored saved-method identifier and the given method id, and
 * confirms it through the receipt data source on that source's own dispatcher.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import kotlinx.coroutines.withContext
import uc.OrderEntity

class SavedPaymentMethodTask(
    private val paymentViewModel: PaymentViewModel,
    private val paymentMethodId: String
) {

    suspend fun execute() {
        val request = OrderEntity(
            paymentViewModel.biometricsResponse!!.savedPaymentMethodIdentifier!!,
            paymentMethodId
        )
        val dataSource = paymentViewModel.paymentRepository.receiptDao
        // the request runs on the data source's dispatcher
        withContext(dataSource.dispatcher) {
            dataSource.confirmSavedPayment(request)
        }
    }
}
