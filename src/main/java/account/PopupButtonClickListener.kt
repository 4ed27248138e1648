/*
 * Handles the popup's positive button by always dismissing the popup first. For ids 1 to 4 it then
 * runs onDismissAction immediately. For id 0 it posts the action on the main looper after 100 ms,
 * and for any other id after 300 ms.
 */
package account

import android.os.Handler
import android.os.Looper
import android.view.View

class PopupButtonClickListener(private val popup: ContactUsPopup, private val actionId: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (actionId) {
            0 -> {
                popup.dismiss()
                Handler(Looper.getMainLooper()).postDelayed(PopupDismissRunnable(popup, 0), 100)
            }
            1, 2, 3, 4 -> {
                popup.dismiss()
                popup.onDismissAction?.run()
            }
            else -> {
                popup.dismiss()
                Handler(Looper.getMainLooper()).postDelayed(PopupDismissRunnable(popup, 1), 300)
            }
        }
    }
}
