package app.banner

import android.widget.PopupWindow
import com.app.tgtg.model.remote.brief.BriefOrder
import app.databinding.MainActivityBinding

/**
 * Banner for a brief order, shown as a popup window.
 * Not dismissible, priority 1.
 */
class BriefOrderPopupBanner(
        val briefOrder: BriefOrder
) : BannerState() {

        /**
         * Stays null until the owner assigns a window. While it is null, onHide does nothing.
         */
        var popup: PopupWindow? = null

        override val priority: Int = 1

        override val isDismissible: Boolean = false

        override var isActive: Boolean = true

        /**
         * Nothing to do when the banner is shown.
         * @param mainViewBinding The view binding containing banner elements.
         */
        override fun onShow(mainViewBinding: MainActivityBinding) {
        }

        /**
         * Dismisses the popup window if it's currently showing.
         * @param mainViewBinding The view binding containing banner elements.
         */
        override fun onHide(mainViewBinding: MainActivityBinding) {
                // Skips a null popup or one that is not showing. The reference is kept after
                // dismissing.
                if (popup != null && popup!!.isShowing) {
                        popup?.dismiss()
                }
        }

        /**
         * Sets isActive to false. The popup itself is not dismissed here.
         */
        override fun deactivate() {
                isActive = false
        }
}
