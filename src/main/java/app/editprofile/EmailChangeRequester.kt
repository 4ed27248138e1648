/*
 * Asks the repository to change the account email and posts the outcome to the view model as an
 * EmailSaveStatus.
 */
package app.editprofile

import app.network.ApiError
import app.email.EmailSaveStatus
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel
import retrofit2.HttpException

class EmailChangeRequester(private val viewModel: EditDataViewModel, private val email: String, private val flag: Int) {
    suspend fun request() {
        val result = viewModel.userRepository.requestEmailChange(email)
        if (result.isSuccess) {
            // The flag given at construction travels with a successful status.
            viewModel.mutableSaveStatus.postValue(EmailSaveStatus(true, flag))
        }
        // Other failures, such as a 500 response, are only printed and post no status.
        result.exceptionOrNull()?.let { exception ->
            when {
                // A 400 response or a rejected change request counts as a failed save.
                (exception as? HttpException)?.code() == 400 || (exception as? ApiError)?.statusCode == "INVALID_EMAIL_CHANGE_REQUEST" -> {
                    viewModel.mutableSaveStatus.postValue(EmailSaveStatus(false, 0))
                }
                else -> exception.printStackTrace()
            }
        }
    }
}
