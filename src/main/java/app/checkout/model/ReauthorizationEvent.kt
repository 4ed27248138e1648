package app.checkout.model

import com.app.tgtg.R
import kotlinx.serialization.Serializable

// The payment has to be authorized again; code is the message the payer is shown
@Serializable
object ReauthorizationEvent : PaymentEvent() {
    val code: Int
        get() = R.string.payment_error_description_declined
}
