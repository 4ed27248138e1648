package app.banner

import android.widget.PopupWindow
import app.databinding.MainActivityBinding

class PopupDismissStep : BannerState() {

    var popupWindow: PopupWindow? = null
    private var visible = true

    override fun rank(): Int = 4

    override fun canShow(): Boolean = visible

    override fun isDismissable(): Boolean = false

    override fun markDismissed() {
        visible = false
    }

    override fun attach(mainViewBinding: MainActivityBinding) {
    }

    /**
     * Only a showing popup is dismissed; a null or already hidden popupWindow is left alone.
     */
    override fun detach(mainViewBinding: MainActivityBinding) {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }
}
