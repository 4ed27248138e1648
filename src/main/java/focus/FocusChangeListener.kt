package focus

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Focus handler of the name field in OrderActivity's "who is collecting" popup (kind 2): when the
 * field takes focus the keyboard opens for it, with the cursor after the prefilled name.
 */
class FocusChangeListener(
    private val activity: OrderActivity,
    private val editText: EditText,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        editText.setSelection(editText.text.length)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
