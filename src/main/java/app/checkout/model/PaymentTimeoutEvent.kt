package app.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The payment status did not settle in time
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentProviderAndOperations.Fail.TimeOut")
object PaymentTimeoutEvent : PaymentEvent()
