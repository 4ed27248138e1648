package navigation

/** The screen with the bottom navigation bar (the main screen), as its tabs and banners ask it. */
interface BottomBarHost {
    fun getBottomBarHeight(showAlert: Boolean): Int

    fun updateManufacturerTab(show: Boolean)

    fun updateFavoritesIcon(show: Boolean)
}
