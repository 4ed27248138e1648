package app.store.signup

import android.view.View
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController

/**
 * The store login screens' handlers, told apart by kind: 0 a navigation event (the destination or
 * action id to navigate to), 1 a loading event (true shows the progress, false hides it), 2 an
 * action event (an action id, navigated like a navigation event), 3 the toolbar's back button,
 * which ends the flow as the back press does.
 */
class StoreLoginFragmentAction(
    val fragment: StoreLoginBaseFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0, 2 -> findNavController(fragment).navigate(value as Int)
            1 -> if (value as Boolean) fragment.helper.show(fragment.view) else fragment.helper.hide()
            else -> with(fragment) {
                value as View
                findNavController(this).finishFlow(requireActivity())
            }
        }
    }
}
