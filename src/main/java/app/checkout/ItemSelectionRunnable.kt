/*
 * Passes the order view model's item and the payment view model's quantity to the fragment's
 * callback, then dismisses the fragment. Index 0 also calls onOrderMissing when no item is
 * present, and every index dismisses in all cases.
 */
package app.checkout

/**
 * Reports the current item and quantity to the callback, then dismisses the fragment.
 */
class ItemSelectionRunnable(private val fragment: CheckoutFragment, private val index: Int) : Runnable {

    /**
     * Index 0 also calls [CheckoutFragment.onOrderMissing] when there is no item.
     */
    override fun run() {
        when (index) {
            0 -> {
                val item = fragment.orderViewModel.item
                // selected is true only when the callback ran, so for a null item onOrderMissing
                // runs before dismiss.
                val selected = if (item != null) {
                    fragment.callback.onItemSelected(
                        item,
                        fragment.paymentViewModel.quantity
                    )
                    true
                } else false
                if (!selected) {
                    fragment.onOrderMissing()
                }
                fragment.dismiss()
            }
            else -> {
                val item = fragment.orderViewModel.item
                // Without an item this branch only dismisses.
                if (item != null) {
                    fragment.callback.onItemSelected(
                        item,
                        fragment.paymentViewModel.quantity
                    )
                }
                fragment.dismiss()
            }
        }
    }
}
