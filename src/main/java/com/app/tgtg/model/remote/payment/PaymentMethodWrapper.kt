/*
 * Pairs optional payment methods with a list row kind, given as view type 0 (option) or 1
 * (header).
 */
package com.app.tgtg.model.remote.payment

class PaymentMethodWrapper(
    val paymentMethods: PaymentMethods? = null,
    private val itemType: ListOptionType
) {
    fun getItemType(): Int {
        return when (itemType) {
            ListOptionType.PAYMENT_OPTION -> 0
            ListOptionType.HEADER -> 1
        }
    }
}
