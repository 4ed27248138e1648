/*
 * Writes the given dietary preferences into the repository's user data when run; the kind decides
 * whether the clear marker is also reset.
 */
package app.editprofile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.model.remote.user.requests.DietaryPreferences

class DietaryUpdater(private val viewModel: EditDataViewModel, private val dietary: DietaryPreferences?, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 leaves clearDietary as it was.
        if (kind == 0) {
            viewModel.userRepository.userData().dietary = dietary
        } else {
            viewModel.userRepository.userData().dietary = dietary
            viewModel.userRepository.userData().clearDietary = null
        }
    }
}
