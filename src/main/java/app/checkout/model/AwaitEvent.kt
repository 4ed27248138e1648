package app.checkout.model

import com.adyen.checkout.components.model.payments.response.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// The payment waits for the payer to approve it in the provider's app (BLIK, MB WAY)
@Serializable
class AwaitEvent(@Contextual val action: Action) : PaymentEvent()
