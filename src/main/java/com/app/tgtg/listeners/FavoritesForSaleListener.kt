package com.app.tgtg.listeners

/** The screen that marks the favourites tab while a favourite is for sale (the main screen). */
interface FavoritesForSaleListener {
    fun onFavoritesForSale(forSale: Boolean)
}
