/*
 * Runs one step of the business mode switch scheduled by MenuClickListener. Action 0 flips the
 * stored mode and passes it to the fragment, its data loader and the main activity; any other
 * action hides the fragment's progress overlay.
 */
package app.mepage

import app.layout.readBusinessPreference
import app.order2.AppSettings2
import app.order2.UserSession
import com.app.tgtg.activities.main.MainActivity

// Task 0 toggles the business mode, any other task hides the progress overlay.
class ModeSwitchTask(val fragment: MePageFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Negating the current value makes each run a toggle, and the result is written
                // back under the same key.
                val isBusinessMode = !readBusinessPreference(UserSession.instance, AppSettings2.settings, "isBusinessMode")
                AppSettings2.settings.edit().putBoolean("isBusinessMode", isBusinessMode).apply()
                fragment.applyBusinessMode(isBusinessMode)
                fragment.viewModel.dataLoader.refresh()
                val activity = fragment.activity
                // Only a MainActivity host is told; a detached fragment yields null and skips this
                // step.
                if (activity != null && activity is MainActivity) {
                    activity.setBusinessMode(isBusinessMode)
                }
            }

            else -> {
                if (fragment.navigator != null) {
                    fragment.navigator!!.hide()
                }
            }
        }
    }
}
