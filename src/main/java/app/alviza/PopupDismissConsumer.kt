/*
 * Click handler that dismisses the popup it was built with, for every kind.
 */
package app.alviza

import android.view.View
import android.widget.PopupWindow
import callbacks.Acceptor

class PopupDismissConsumer(
    private val popupWindow: PopupWindow,
    private val kind: Int,
) : Acceptor<View> {
    override fun accept(view: View) {
        popupWindow.dismiss()
    }
}
