package app.banner

import android.view.View
import app.databinding.MainActivityBinding

/**
 * Banner that hides the overlay view when it is removed.
 * Not dismissible, priority 9.
 */
class OverlayHideBanner : BannerState() {

    override val priority: Int = 9

    override val isDismissible: Boolean = false

    override var isActive: Boolean = true

    /**
     * Nothing to do when the banner is shown.
     * @param mainViewBinding The view binding containing overlay elements.
     */
    override fun onShow(mainViewBinding: MainActivityBinding) {
        // Nothing
    }

    /**
     * Hides the overlay view.
     * @param mainViewBinding The view binding containing overlay elements.
     */
    override fun onHide(mainViewBinding: MainActivityBinding) {
        // Only hiding changes the overlay, setting it to GONE. onShow leaves its visibility
        // unchanged.
        mainViewBinding.tooltip.j()
            .visibility = View.GONE
    }

    /**
     * Sets isActive to false. The overlay is hidden only through onHide.
     */
    override fun deactivate() {
        isActive = false
    }
}
