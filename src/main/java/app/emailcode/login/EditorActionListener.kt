/*
 * Handles the keyboard action on one of two text fields, chosen by kind. Kind 0 submits an email
 * verification code from EmailCodeAccessActivity, and any other kind notifies a
 * SearchFilterItemView's onUpdate callback and collapses it. The context and view are cast to the
 * host types for the chosen kind, so a mismatched pair throws ClassCastException on the first
 * action.
 */
package app.emailcode.login

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.browse.filter.SearchFilterItemView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

internal class EditorActionListener(
    private val kind: Int,
    private val view: View,
    private val context: Any?
) : TextView.OnEditorActionListener {
    override fun onEditorAction(p1: TextView?, p2: Int, p3: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val activity = context as EmailCodeAccessActivity
                val textInputEditText = view as TextInputEditText
                // Only action id 6 sends the code and is consumed by returning true; other ids
                // fall through to default handling.
                if (p2 == 6) {
                    val binding = activity.binding!!
                    binding.loadingView.visibility = View.VISIBLE
                    activity.viewModel.verifyCode(textInputEditText.text.toString())
                    return true
                }
                return false
            }
            else -> {
                val binding = context as android.support.v4.media.b_2
                val searchFilterItemView = view as SearchFilterItemView
                if (p2 == 6) {
                    (binding.g as EditText).text.toString()
                    searchFilterItemView.onUpdate.invoke(searchFilterItemView)
                    searchFilterItemView.expanded = false
                }
                return false
            }
        }
    }
}
