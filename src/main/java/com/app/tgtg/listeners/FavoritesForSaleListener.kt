package com.app.tgtg.listeners

/** The screen that is told whether any favourite has items for sale. */
interface FavoritesForSaleListener {
    fun onFavoritesForSale(forSale: Boolean)
}
