/*
 * Handles the e-mail popup's positive button. It stores the typed text on the view model and
 * validates it. It then either shows the error or requests the export and closes the popup.
 */
package app.alviza

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import callbacks.Acceptor
import app.colorspace.ErrorCodeValidator

class EmailConfirmConsumer(
    private val activity: PrivacyActionActivity,
    private val emailInput: EditText,
    private val emailMatcher: ErrorCodeValidator,
    private val errorView: TextView,
    private val popupWindow: PopupWindow,
) : Acceptor<View> {
    override fun accept(view: View) {
        // The address is saved before validation, so the view model keeps even a rejected entry.
        activity.viewModel.email = emailInput.text.toString()

        // -1 means the entered e-mail is valid, anything else is an error message resource
        emailMatcher.validate(activity.viewModel.email).let { errorMsg ->
            if (errorMsg == null || errorMsg != -1) {
                errorView.setText(errorMsg)
                errorView.visibility = View.VISIBLE
            } else {
                errorView.visibility = View.INVISIBLE
                activity.requestDataExport()
                // Dismissing also triggers the popup's DismissListener, which hides the keyboard.
                popupWindow.dismiss()
            }
        }
    }
}
