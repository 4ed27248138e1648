/*
 * Dismisses the popup after seven seconds unless the coroutine is cancelled first.
 */
package app.itemview

import android.widget.PopupWindow
import kotlinx.coroutines.delay

suspend fun autoDismissPopup(popupWindow: PopupWindow) {
    delay(7000L)
    popupWindow.dismiss()
}
