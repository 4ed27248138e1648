package owners

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** The hosting activity's view-model store and factory, for view models shared with the activity. */
object ActivityOwners {
    /** [expression] names what is read, for the message when the fragment has no activity. */
    @JvmStatic
    fun activityFactory(fragment: Fragment, expression: String): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory

    @JvmStatic
    fun activityStore(fragment: Fragment, expression: String): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
