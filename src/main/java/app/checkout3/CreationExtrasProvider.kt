/*
 * Supplies view-model creation extras taken from the fragment's host activity; requireActivity
 * throws if the fragment is detached.
 */
package app.checkout3

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val fragment: Fragment,
    private val index: Int
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

}
