package navigation

import com.app.tgtg.listeners.FavoritesForSaleListener

/**
 * The screen with the bottom navigation bar (the main screen), as its tabs and banners ask it; a
 * favourite for sale marks the favourites tab.
 */
interface BottomBarHost : FavoritesForSaleListener {
    fun getBottomBarHeight(showAlert: Boolean): Int

    fun updateManufacturerTab(show: Boolean)

    fun updateFavoritesIcon(show: Boolean)

    override fun onFavoritesForSale(forSale: Boolean) = updateFavoritesIcon(forSale)
}
