/*
 * Key code 4 on the consent dialog opts in and dismisses it, and returning true consumes the key.
 * Other keys pass through.
 */
package app.consent

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(
    val fragment: TrackingConsentDialogFragment,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == 4) {
            fragment.optInAndDismiss()
            return true
        }
        return false
    }

}
