/*
 * Banner state with priority 4 that cannot be dismissed and stays active until deactivate is
 * called. It holds a popup set from outside; showing does nothing, and hiding dismisses that popup
 * only if it is currently showing.
 */
package app.banner

import android.widget.PopupWindow
import app.databinding.MainActivityBinding

class PopupDismissStep : BannerState() {

    var popupWindow: PopupWindow? = null
    private var visible = true

    override val priority: Int get() = 4

    override val isActive: Boolean get() = visible

    override val isDismissible: Boolean get() = false

    override fun deactivate() {
        visible = false
    }

    override fun onShow(mainViewBinding: MainActivityBinding) {
    }

    override fun onHide(mainViewBinding: MainActivityBinding) {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }
}
