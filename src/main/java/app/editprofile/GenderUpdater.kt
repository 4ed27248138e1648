/*
 * Writes the given gender into the repository's user data when run; any kind but 0 also resets the
 * clear-gender marker to null.
 */
package app.editprofile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.model.remote.user.requests.UserGender

class GenderUpdater(private val viewModel: EditDataViewModel, private val gender: UserGender?, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 leaves clearGender untouched.
        if (kind == 0) {
            viewModel.userRepository.userData().gender = gender
        } else {
            viewModel.userRepository.userData().gender = gender
            viewModel.userRepository.userData().clearGender = null
        }
    }
}
