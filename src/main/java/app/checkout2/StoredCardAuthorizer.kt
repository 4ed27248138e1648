package app.checkout2

import android.util.Base64
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair
import javax.crypto.Cipher

/**
 * Authorizes a payment with a stored card.
 *
 * The encrypted secret stored for the card identifier is decrypted with the
 * private key of [keyPair] and submitted as the authorization payload. If the
 * lookup or the decryption fails, [PaymentViewModel.onCardError] is called
 * instead and nothing is submitted.
 */
class StoredCardAuthorizer(
    private val viewModel: PaymentViewModel,
    private val methods: PaymentMethods,
    private val keyPair: KeyPair?,
    private val shopperReference: String,
    private val merchantReference: String,
    private val startTime: Long,
    private val redirectUrl: String,
) {
    suspend fun authorize() {
        val cardIdentifier = methods.cardIdentifier
        val secret: String
        // Any exception in this block ends in onCardError and a return without submitting. This
        // includes a null key pair or private key, a failed lookup, bad Base64 and a failed
        // decryption.
        try {
            val cryptor = viewModel.keyStoreHelper
            val encrypted =
                viewModel.paymentRepository.getBioData(cardIdentifier)
            // The cipher comes from viewModel.cryptor, so it is initialized for decryption right
            // before doFinal uses it.
            cryptor.cipher.init(Cipher.DECRYPT_MODE, keyPair!!.private!!)
            secret =
                String(
                    cryptor.cipher.doFinal(
                        Base64.decode(
                            encrypted,
                            Base64.DEFAULT,
                        ),
                    ),
                )
        } catch (e: Exception) {
            viewModel.onCardError(methods)
            return
        }
        // paymentType!! is evaluated outside the try, so a null type throws instead of reaching
        // onCardError.
        viewModel.submitAuthorization(
            AuthorizationPayload(
                adyenAuthorizationPayload = secret,
                type = methods.paymentType!!.name,
                paymentCard = "adyenAuthorizationPayload",
                paymentCardData = AdyenCustomPayload(shopperReference, cardIdentifier).toJson(),
            ),
            methods,
            merchantReference,
            startTime,
            redirectUrl,
        )
    }
}
