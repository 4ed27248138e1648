package dialogs

import android.app.Dialog
import android.view.View

/**
 * Click handler of a dialog's close control: the click dismisses [dialog]. OrderActivity's loyalty
 * card status dialog hands its close icon one with kind 3.
 */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
