package app.checkout.model

import kotlinx.serialization.Serializable

// The payment failed; error is the server's failure reason
@Serializable
class PaymentError(val error: String?) : PaymentEvent()
