/*
 * Handles the result of a biometric prompt shown before paying with a stored card. On error it
 * either selects the stored payment method in the fragment's PaymentViewModel or disables the
 * other payment option. On success it rebuilds the card's key pair from the view model's key store
 * and launches a StoredCardAuthorizer with the order id, init time and item type. It reads state
 * on the CheckoutFragment without owning it, so the order view model must hold an order id when
 * success arrives, or handleMissingOrder runs instead.
 */
package app.checkout

import androidx.biometric.BiometricPrompt
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import styling.TextViewStyler
import app.ui.ViewUtils
import coroutines.CoroutineLauncher
import app.checkout2.StoredCardAuthorizer
import org.json.JSONObject
import java.security.KeyPair
import java.security.PrivateKey
import java.security.UnrecoverableKeyException

/**
 * Biometric prompt callback for paying with a stored card.
 * @see PaymentMethods
 * @see PaymentViewModel
 */
class BiometricPaymentCallback(
    private val fragment: CheckoutFragment,
    private val paymentMethods: PaymentMethods
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Biometric prompt error: code 13 selects the payment method, any other code disables the other payment option.
     * @param errorCode - int
     * @param errString - [CharSequence]
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (13 == errorCode) {
            fragment.paymentViewModel.selectPaymentMethod(paymentMethods)
        } else {
            fragment.setPaymentOtherEnabled(false)
        }
    }

    /**
     * Biometric prompt success: authorizes the order with the key pair stored under the card identifier.
     */
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // Progress is shown before the order id check, so it is also shown on the
        // handleMissingOrder path.
        fragment.showProgress()
        val drnCode = fragment.orderViewModel.orderId
        if (drnCode != null) {
            val model = fragment.paymentViewModel
            val timestamp = fragment.initTime
            val itemType = fragment.orderViewModel.item?.itemTypeForTrackingValue()
            // The card identifier is the key store alias for both the private key and the
            // certificate; a null identifier throws here.
            val cardIdentifier = paymentMethods.cardIdentifier!!
            val keyStore = model.keyStoreHelper.keyStore
            val keyPair = try {
                // The key is read with a null password, and the nullable cast yields null when the
                // alias has no entry.
                val privateKey = keyStore.getKey(cardIdentifier, null) as PrivateKey?
                val publicKey = keyStore.getCertificate(cardIdentifier)?.publicKey
                // Both halves must be present; if either is missing the authorizer still runs,
                // with a null key pair.
                if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null
            } catch (e: UnrecoverableKeyException) {
                // An unrecoverable key is treated like a missing one, and the flow continues with
                // a null key pair.
                null
            }
            val adyenPayload = paymentMethods.adyenPayload!!
            // The stored Adyen payload is parsed into a PaymentMethod only to read its type;
            // malformed JSON or a null type throws.
            val type = PaymentMethod.SERIALIZER.deserialize(JSONObject(adyenPayload)).type!!
            // Authorization runs in the scope that TextViewStyler.viewModelScope returns for the
            // view model, and a missing item type is passed as an empty string.
            CoroutineLauncher.launch(
                TextViewStyler.viewModelScope(model),
                null,
                null,
                { StoredCardAuthorizer(model, paymentMethods, keyPair, type, drnCode, timestamp, itemType ?: "").authorize() },
                3
            )
        } else fragment.handleMissingOrder()
    }
}
