package com.adyen.checkout.bcmc

import android.widget.CompoundButton
import com.adyen.checkout.card.CardView
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.google.android.material.chip.Chip
import app.filter.ui.FiltersBottomSheetFragment

/**
 * Shared checked-change listener: [b] selects which handler runs, [c] is the object it acts on.
 */
class c_2(
    val b: Int,
    val c: Any,
) : CompoundButton.OnCheckedChangeListener {

    /**
     * b and c must be passed as a matching pair: each branch casts c to its own type, so a
     * mismatch throws ClassCastException. Any b outside 0..4 treats c as a Chip.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (b) {
            0 -> BcmcView.c(c as BcmcView, buttonView, isChecked)

            1 -> CardView.f(c as CardView, buttonView, isChecked)

            2 -> {
                val fragment = c as FiltersBottomSheetFragment
                val viewModel = fragment.viewModel
                val filter = viewModel.state.filter
                // toggled is written and published on every callback, including ignored ones; only
                // applyFilters is skipped.
                filter.toggled = isChecked
                viewModel.filterData.l(filter)
                // Every change that is not ignored applies the filters and ignores the next one
                fragment.ignoreNextToggle = if (fragment.ignoreNextToggle) {
                    false
                } else {
                    fragment.applyFilters()
                    true
                }
            }

            3 -> {
                val activity = c as EmailAccessActivity
                // binding!! throws if binding is null, so this listener must only fire while the
                // binding is set.
                activity.binding!!.continueButton.isEnabled = isChecked
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = c as (Boolean) -> Unit
                // Only user presses are reported, not programmatic changes
                if (buttonView.isPressed) {
                    onClick(isChecked)
                }
            }

            // Forwards to the listener set on the chip
            else -> {
                val chip = c as Chip
                chip.j?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
