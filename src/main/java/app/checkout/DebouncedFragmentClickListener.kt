/*
 * Handles clicks with debouncing, and the kind decides which fragment type the stored fragment is
 * cast to. Kinds 0 and 1 reset an EmbeddedCheckoutFragment's payment state. Any other kind
 * disables the CheckoutOverviewFragment's root view and then dismisses it to proceed.
 */
package app.checkout

import android.view.View
import androidx.fragment.app.Fragment
import app.checkout3.CheckoutOverviewFragment
import clicks.DebouncedClickListener

class DebouncedFragmentClickListener(
    private val fragment: Fragment,
    private val kind: Int,
) : DebouncedClickListener(null) {

    override fun onClick(view: View) = when (kind) {
        0 -> {
            // The debouncing parent handler runs first in every branch.
            super.onClick(view)
            (fragment as EmbeddedCheckoutFragment).resetPaymentState()
        }
        1 -> {
            super.onClick(view)
            (fragment as EmbeddedCheckoutFragment).resetPaymentState()
        }
        else -> {
            super.onClick(view)
            (fragment as CheckoutOverviewFragment).let { frag ->
                frag.binding.root.also { button ->
                    button.setClickable(false)
                    // The root view is made unclickable and disabled before dismissing, so a
                    // second tap cannot proceed twice.
                    button.setEnabled(false)
                }
                frag.dismissAndProceed()
            }
            // An explicit Unit keeps this branch the same type as the others.
            Unit
        }
    }
}
