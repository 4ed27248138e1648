/*
 * Routes a text field's keyboard action to the screen that owns it. The variant fixed at
 * construction decides how the untyped target is cast and what is triggered. Variants 0 to 3
 * submit a form on Enter or Done and always report the action as consumed. Variant 4 hands the
 * action id to the search view. The rest drive an address form's next and done steps and never
 * report the action as consumed.
 */
package app.postpurchase.email

import android.view.KeyEvent
import android.widget.TextView
import app.address.AddressFormFragment
import app.databinding.EmailInputBindingBase
import app.databinding.ShapeModelHolder
import app.voucher.ActivityBinding
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.customview.SearchAndFilterView

class EditorActionHandler(
    private val variant: Int,
    private val target: Any
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (variant) {
            0 -> {
                val binding = target as EmailInputBindingBase
                // && binds tighter than ||, so this fires on an Enter key-up (action 1, key code
                // 66) with a non-null event, or on IME action Done (6) whatever the event.
                if (event != null && event.getAction() == 1 && event.getKeyCode() == 66 || actionId == 6) {
                    binding.positiveButton.performClick()
                }
                return true
            }

            1 -> {
                val it = target as EditDataActivity
                if (event != null && event.getAction() == 1 && event.getKeyCode() == 66 || actionId == 6) {
                    it.submitData()
                }
                return true
            }

            2 -> {
                val it = target as ShapeModelHolder
                if (event != null && event.getAction() == 1 && event.getKeyCode() == 66 || actionId == 6) {
                    (it.bottomLeftCorner as android.view.View).performClick()
                }
                return true
            }

            3 -> {
                val it = target as ActivityBinding
                if (event != null && event.getAction() == 1 && event.getKeyCode() == 66 || actionId == 6) {
                    it.submitButton.performClick()
                }
                return true
            }
            4 -> {
                SearchAndFilterView.handleEditorAction(target as SearchAndFilterView, actionId)
                // Returning false marks the action as not consumed, so the system's default
                // handling still runs.
                return false
            }
            else -> {
                val fragment = target as AddressFormFragment
                // Action 5 is IME Next: the form handles it, then focus moves to the next field.
                if (actionId == 5) {
                    fragment.onNextAction()
                    fragment.focusNextField()
                } else {
                    // Actions other than Next and Done return without touching the form.
                    if (actionId != 6) return false
                    fragment.onDoneAction()
                }

                return false
            }
        }
    }
}
