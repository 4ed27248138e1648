package app.checkout2

import app.order2.AppSettings2
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.security.KeyStore
import kotlin.Pair

class DeleteCardCoroutine(val paymentMethods: PaymentMethods, val viewModel: EmbeddedCheckoutViewModel, val index: Int) : suspend (CoroutineScope) -> Unit {
    // Launched as the coroutine's block (CheckoutSheetActions); the scope is not needed.
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Throws before the delay if paymentProvider is null; any failure in this block ends
            // in the catch below.
            val requestMarker = DeleteCardRequest(paymentMethods.paymentProvider!!, paymentMethods.cardIdentifier, viewModel.userRepository.getUser().userId)

            delay(1000)
            // The pair is (success, index); true is posted once the local card data is removed.

            // Throws if cardIdentifier is null, which posts false for this index.
            AppSettings2.removeCardSetting(paymentMethods.cardIdentifier!!)
            AppSettings2.removeCardFlag(paymentMethods.cardIdentifier)
            AppSettings2.removeCardFromCache(paymentMethods.cardIdentifier)

            val cardIdentifier = paymentMethods.cardIdentifier!!
            val cardStorage = viewModel.repository.receiptDao
            withContext(cardStorage.dispatcher) {
                cardStorage.deleteCard(cardIdentifier)
            }
        } catch (e: Exception) {
            viewModel.voucherState.value.send(Pair(false, index))
            return
        }
        viewModel.voucherState.value.send(Pair(true, index))
        // Keystore cleanup runs only after local removal succeeded; a failure here leaves the
        // removal as it is.
        try {
            KeyStore.getInstance("AndroidKeyStore").apply {
                load(null)
                deleteEntry(paymentMethods.cardIdentifier)
            }
        } catch (e: Exception) {
        }
    }
}
