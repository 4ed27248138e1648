/*
 * Runs the confirmed privacy action for PrivacyActionActivity when it is invoked as a callback.
 * Kind 0 requests a data export, and any other kind deletes the user in the background.
 */
package app.alviza

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityAction(private val activity: PrivacyActionActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.requestDataExport()
            else -> {
                val viewModel = activity.viewModel

                // Dispatchers.IO runs deleteUser, including its advertising ID lookup, off the
                // main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteUser(activity, viewModel)
                }
            }
        }
    }
}
