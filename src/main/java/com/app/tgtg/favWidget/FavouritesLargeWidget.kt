package com.app.tgtg.favWidget

import android.appwidget.AppWidgetProvider
import app.tracking.DiscoverRepository
import app.tracking.UserRepository
import widget.FavouritesFetcher

/** The large favourites home-screen widget; widget.LargeWidgetUpdater draws it for the signed-in user. */
class FavouritesLargeWidget : AppWidgetProvider() {
    lateinit var userRepository: UserRepository
    lateinit var discoverRepository: DiscoverRepository

    /** Fetches the favourites the widget shows. */
    fun fetcher() = FavouritesFetcher(discoverRepository)
}
