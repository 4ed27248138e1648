package navigation

import com.app.tgtg.listeners.FavoritesForSaleListener

/** The screen with the bottom navigation bar (the main screen), as its tabs and banners ask it. */
interface BottomBarHost : FavoritesForSaleListener {
    fun getBottomBarHeight(showAlert: Boolean): Int

    fun updateManufacturerTab(show: Boolean)
}
