/*
 * Fetches the email status from the repository and posts it to the view model's mutableError,
 * paired with the given source.
 */
package app.editprofile

import app.email.EmailStatusSource
import app.email.EmailStatusWithSource
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class EmailStatusLoader(private val viewModel: EditDataViewModel, private val state: EmailStatusSource) {
    suspend fun load() {
        val result = viewModel.userRepository.emailStatus()
        result.getOrNull()?.let { response ->
            viewModel.mutableError.postValue(EmailStatusWithSource(response, state))
        }
        // A failed fetch is only printed, and nothing is posted.
        result.exceptionOrNull()?.printStackTrace()
    }
}
