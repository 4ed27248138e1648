/*
 * Wraps a dialog button action as a function object whose mode, fixed at construction, picks what
 * runs. VERIFY_EMAIL shows an informational popup, while every other mode, CANCEL_EMAIL_CHANGE
 * included, calls changeEmail with the email field's current text and 2.
 */
package app.editprofile

import app.checkout3.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity

class EditDataDialogAction(
    private val mode: Int,
    private val activity: EditDataActivity
) : () -> Unit {

    /**
     * The text is read when the button is pressed, not when the action is built.
     */
    override fun invoke() = runAction()

    private fun runAction() {
        when (mode) {
            VERIFY_EMAIL -> {
                val dialogBuilder = ConfirmPopupBuilder(activity)
                dialogBuilder.setTitleRes(R.string.profile_verify_email_popup_title)
                dialogBuilder.setDescriptionRes(R.string.profile_verify_email_popup_description)
                dialogBuilder.setPositiveTextRes(R.string.profile_verify_email_popup_btn_text)
                dialogBuilder.show()
            }
            CONTINUE_EMAIL_CHANGE -> {
                activity.viewModel.changeEmail(activity.binding.emailEditText.text.toString(), 2)
            }
            else -> {
                activity.viewModel.changeEmail(activity.binding.emailEditText.text.toString(), 2)
            }
        }
    }

    /**
     * These constants are the Int values passed as mode. Any Int outside them falls to the else
     * branch.
     */
    companion object {
        const val VERIFY_EMAIL = 0
        const val CONTINUE_EMAIL_CHANGE = 1
        const val CANCEL_EMAIL_CHANGE = 2
    }
}
