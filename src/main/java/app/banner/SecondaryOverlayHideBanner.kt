package app.banner

import android.view.View
import app.databinding.MainActivityBinding

/**
 * Banner that hides the overlay view when it is removed.
 * Not dismissible, priority 10.
 */
class SecondaryOverlayHideBanner : BannerState() {

    override val priority: Int = 10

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
        mainViewBinding.run {
            tooltip.j().visibility = View.GONE
        }
    }

    /**
     * Sets isActive to false. The overlay is hidden only through onHide.
     */
    override fun deactivate() {
        isActive = false
    }
}
