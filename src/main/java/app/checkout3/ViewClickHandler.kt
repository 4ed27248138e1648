/*
 * One click handler type for checkout overview views, with the behaviour picked by case. Cases 0
 * to 2 notify the overview of going back, and 3 dismisses and proceeds. Case 4 dismisses the
 * parent dialog and reports the payment choice to its listener. Any other case disables the Google
 * Pay button's container before dismissing and proceeding.
 */
package app.checkout3

import android.view.View
import android.widget.RelativeLayout
import app.checkout.EmbeddedCheckoutFragment
import app.databinding.CheckoutOverviewBinding
import app.databinding.RootViewBinding

class ViewClickHandler(val fragment: CheckoutOverviewFragment, val case: Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (case) {
            0, 1, 2 -> {
                CheckoutOverviewFragment.notifyOverviewBack(fragment)
            }
            3 -> {
                val fragment: CheckoutOverviewFragment = fragment
                CheckoutOverviewFragment.dismissAndProceed(fragment)
            }
            4 -> {
                val fragment: CheckoutOverviewFragment = fragment
                // Throws ClassCastException unless the parent fragment is a ManufactureDialog.
                val manure_dialog: ManufactureDialog = fragment.parentFragment as ManufactureDialog
                // The dialog is dismissed before its listener is told, and that listener must be
                // an EmbeddedCheckoutFragment or the cast throws.
                manure_dialog.dismiss()
                (manure_dialog.listener as EmbeddedCheckoutFragment).onPaymentSelected(false, true)
            }
            else -> {
                val inflatedView: CheckoutOverviewFragment = fragment
                val binding: CheckoutOverviewBinding = inflatedView.binding
                val levelDetailView: RootViewBinding = binding.btnGooglePayBlack
                val validationContainer: View = levelDetailView.root as RelativeLayout
                // The container is made unclickable and disabled before proceeding, so further
                // taps on it do nothing.
                validationContainer.isClickable = false
                validationContainer.isEnabled = false
                val fragment2: CheckoutOverviewFragment = fragment
                CheckoutOverviewFragment.dismissAndProceed(fragment2)
            }
        }
    }
}
