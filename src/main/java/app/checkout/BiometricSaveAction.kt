/*
 * Runs as a no-argument callback. Kind 0 only resets the payment view model state. Any other kind
 * appends the biometric response's saved payment method id to a comma-joined list stored per user
 * in preferences, and sends an error event when there is no biometric response.
 */
package app.checkout

import app.checkout.model.ThrowableHolder
import app.order2.AppSettings2

class BiometricSaveAction(
    private val kind: Int,
    private val owner: PaymentFragment,
    private val paymentId: String,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                owner.getPaymentViewModel().resetState()
            }
            else -> {
                val vm = owner.getPaymentViewModel()
                vm.biometricsResponse?.let { bioData ->
                    val newId = bioData.savedPaymentMethodIdentifier!!
                    val existingIds = AppSettings2.getSavedCardIds()
                    // For existing ids ["a","b"] and new id "c", the stored value is "a,b,c". With
                    // no existing ids, only "c" is stored.
                    val updatedIds = if (existingIds.isNotEmpty()) {
                        "${existingIds.joinToString(",")},$newId"
                    } else {
                        newId
                    }
                    AppSettings2.getPreferences()
                        .edit()
                        .putString("${AppSettings2.getUserId()}_storeCardNoBio", updatedIds)
                        .apply()
                } ?: run {
                    vm.errorEvent().send(ThrowableHolder(Exception("BioData is null")))
                }
            }
        }
        // This runs after every branch, so the payment proceeds even after the error event is
        // sent.
        owner.proceedWithPayment(paymentId)
    }
}
