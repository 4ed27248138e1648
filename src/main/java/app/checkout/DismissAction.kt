package app.checkout

/** Kind 2 is the payment timeout popup's button: the payment sheet closes and the payment is given up. */
class DismissAction(private val fragment: PaymentFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.closePayment(false)
    }
}
