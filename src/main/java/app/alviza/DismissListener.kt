/*
 * Reacts to a popup closing. Kind 0 hides the keyboard for a PrivacyActionActivity target, and
 * other kinds forward the dismissal to a ConfirmPopupBuilder's callbacks.
 */
package app.alviza

import android.widget.PopupWindow
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import app.checkout3.ConfirmPopupBuilder
import app.discover.view.DimensionUtils

class DismissListener(private val kind: Int, private val target: Any) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        when (kind) {
            0 -> DimensionUtils.hideKeyboard(target as PrivacyActionActivity)
            else -> {
                target as ConfirmPopupBuilder
                // A cancelable popup treats dismissal as the negative choice; otherwise only
                // onDismiss runs. A null callback does nothing.
                if (target.cancelable) {
                    target.onNegativeClick?.invoke()
                } else {
                    target.onDismiss?.invoke()
                }
            }
        }
    }
}
