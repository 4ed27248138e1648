/*
 * Connects keyboard actions in the phone fields to the prompt, with `mode` choosing the field.
 * Mode 0 submits by clicking the positive button, so it takes the same path as a tap. Any other
 * mode moves focus from the prefix to the number field.
 */
package drarefen

import android.view.KeyEvent
import android.widget.TextView
import app.databinding.PhoneLoginBaseBinding
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment

class DrareFenEditorActionListener(
    private val binding: PhoneLoginBaseBinding,
    private val mode: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        when (mode) {
            0 -> {
                val noResultCode = DrareFenFragment.NO_RESULT_CODE
                // Enter key released, or the IME "done" action
                if ((event != null && event.action == 1 && event.keyCode == 66) || actionId == 6) {
                    binding.positiveButton.performClick()
                }
            }

            else -> {
                val noResultCode = DrareFenFragment.NO_RESULT_CODE
                // Enter key released, or the IME "next" action
                if ((event != null && event.action == 1 && event.keyCode == 66) || actionId == 5) {
                    binding.phoneNumberInput.requestFocus()
                }
            }
        }
        // True is returned in every case, including keys that match neither condition, so the
        // event is always reported as handled.
        return true
    }
}
