package app.browse.list

import androidx.fragment.app.Fragment

/**
 * The owners of a fragment's view models: [kind] 4 the activity's store, 5 the activity's factory
 * (a view model shared with the activity), any other kind the fragment itself.
 */
class FragmentViewModelProvider(private val fragment: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> fragment.requireActivity().viewModelStore
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
