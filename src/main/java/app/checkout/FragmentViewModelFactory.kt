package app.checkout

import androidx.fragment.app.Fragment

/**
 * The creation extras of a view model that a fragment shares with its activity (the activity's
 * default extras); [kind] names the caller.
 */
class FragmentViewModelFactory(private val fragment: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
