/*
 * Holds what is needed to resume a payment: order and payment ids, chosen methods, return URL and
 * redirect status.
 */
package app.payment

import com.app.tgtg.model.remote.payment.PaymentMethods

data class ResumePaymentData(
    val initTime: Long,
    val selectedPaymentMethods: PaymentMethods,
    val orderId: String,
    val paymentId: String,
    val isDonation: Boolean,
    val returnUrl: String,
    val itemId: String,
    val hasBeenRedirected: Boolean
)
