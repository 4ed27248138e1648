/*
 * Writes one profile string into the repository's user data when run, with the kind choosing which
 * field.
 */
package app.editprofile

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class ProfileFieldUpdater(private val viewModel: EditDataViewModel, private val value: String, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            viewModel.userRepository.userData().name = value
        } else {
            // Kind 1, or any other nonzero kind, stores the value as the country ISO code and also
            // tracks it.
            viewModel.userRepository.userData().countryIso = value
            viewModel.eventTrackingManager.trackCountry(value)
        }
    }
}
