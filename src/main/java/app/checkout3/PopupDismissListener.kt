/*
 * Click handler for a confirm popup: index 0 runs the positive callback, any other index runs the
 * negative one, and the popup is then dismissed.
 */
package app.checkout3

import android.view.View
import android.widget.PopupWindow
import callbacks.Acceptor

class PopupDismissListener(private val host: ConfirmPopupBuilder, private val popupWindow: PopupWindow, private val index: Int) : Acceptor<View?> {
  override fun accept(view: View?) {
    when(index) {
      0 -> {
        // The callbacks are optional and are skipped when null.
        host.onPositiveClick?.invoke()
        popupWindow.dismiss()
      }
      else -> {
        host.onNegativeClick?.invoke()
        popupWindow.dismiss()
      }
    }

  }
}
