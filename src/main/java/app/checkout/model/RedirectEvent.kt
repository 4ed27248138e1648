package app.checkout.model

import com.adyen.checkout.components.model.payments.response.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// The payment goes on on the provider's page
@Serializable
class RedirectEvent(@Contextual val action: Action) : PaymentEvent()
