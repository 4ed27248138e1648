/*
 * Acts on the email status held in the view model's error value: a pending change goes to
 * changeEmail, and a current-email check refreshes the user and runs the optional callback.
 */
package app.editprofile

import app.email.EmailStatusWithSource
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataViewModel

class EmailVerificationHandler(private val viewModel: EditDataViewModel, private val onSuccess: (() -> Unit)?) {
    suspend fun handle() {
        try {
            // A null value skips both branches; a value of another type throws here and is stored
            // in mutableErrorMessage below.
            val error = viewModel.error.value as EmailStatusWithSource?
            val response = error?.response
            val status = response?.status
            if (status == "VERIFY_EMAIL_CHANGE") {
                val newEmail = error?.response?.pending_email
                viewModel.changeEmail(newEmail.toString(), 1)
            } else if (status == "VERIFY_CURRENT_EMAIL") {
                viewModel.refreshUser()
                if (onSuccess != null) {
                    onSuccess.invoke()
                }
            }
        } catch (e: Exception) {
            viewModel.mutableErrorMessage.value = e
        }
    }
}
