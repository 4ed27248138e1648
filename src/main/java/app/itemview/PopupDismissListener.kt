/*
 * Click listener that dismisses its popup; every kind, including unknown ones, does the same
 * thing.
 */
package app.itemview

import android.view.View
import android.widget.PopupWindow

class PopupDismissListener(val popupWindow: PopupWindow, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> popupWindow.dismiss()
            1 -> popupWindow.dismiss()
            else -> popupWindow.dismiss()
        }
    }
}
