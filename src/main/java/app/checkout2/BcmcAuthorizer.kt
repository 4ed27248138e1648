package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Submits the authorization for a Bancontact (BCMC) card. The payload
 * carries the method name ("bcmc") together with the card identifier and
 * asks for the card to be stored.
 */
class BcmcAuthorizer(
    private val methods: PaymentMethods,
    private val viewModel: PaymentViewModel,
    private val merchantReference: String,
    private val startTime: Long,
    private val redirectUrl: String,
) {
    suspend fun authorize() {
        // Both !! checks run while the payload is built, so a missing type or card identifier
        // throws before anything is submitted. storePaymentCard = true makes PaymentSubmitter
        // fetch and store biometrics before it fetches the order.
        viewModel.submitAuthorization(
            AuthorizationPayload(
                storePaymentCard = true,
                type = methods.paymentType!!.name,
                paymentCard = "adyenAuthorizationPayload",
                paymentCardData = AdyenCustomPayload("bcmc", methods.cardIdentifier!!).toJson(),
            ),
            methods,
            merchantReference,
            startTime,
            redirectUrl,
        )
    }
}
