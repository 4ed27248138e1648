package app.checkout.model

import com.adyen.checkout.components.model.payments.response.QrCodeAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// The payment waits for a QR code that the user scans
@Serializable
class QrCodeEvent(@Contextual val action: QrCodeAction) : PaymentEvent()
