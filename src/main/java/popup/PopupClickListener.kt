package popup

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * The OK button of OrderActivity's "who is collecting" popup (kind 6). A blank name shows the
 * warning and keeps the popup open; otherwise the name becomes the user's name, which the popup
 * prefills next time, and the popup closes.
 */
class PopupClickListener(
    private val nameField: EditText,
    private val warning: TextView,
    private val activity: OrderActivity,
    private val popupWindow: PopupWindow,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val name = nameField.text.toString().trim()
        if (name.isEmpty()) {
            warning.visibility = View.VISIBLE
            return
        }
        activity.viewModel.userRepository.currentUser().name = name
        popupWindow.dismiss()
    }
}
