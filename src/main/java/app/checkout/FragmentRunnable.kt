package app.checkout

/**
 * Kind 1 runs after the provider's app could not be opened for a redirect: the payment's status
 * is checked once more, so that a payment made meanwhile goes on to its order.
 */
class FragmentRunnable(private val fragment: PaymentFragment, private val kind: Int) : Runnable {
    override fun run() {
        val paymentId = fragment.viewModel.savedState.get<String>("paymentId")
        if (fragment.isAdded && paymentId != null) fragment.proceedWithPayment(paymentId) else fragment.closePayment(false)
    }
}
