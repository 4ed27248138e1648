/*
 * Sends a demographics update for the current user's id that turns on new-message e-mails, through
 * the user repository.
 */
package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate

suspend fun MainActivityViewModel.updateDemographicsJob() {
    val up = UserDemographicsUpdate(
        userRepository.currentUser().userId,
        receivesNewMessageEmails = true
    )
    userRepository.updateDemographics(up)
}
