package banner

import app.banner.BannerState

/** The screen that shows the popup queue's banners, popups and tooltips (the main screen). */
interface BannerHost {
    fun showPopup(popup: BannerState)

    fun hideAlertBanner()
}
