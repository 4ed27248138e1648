package com.app.tgtg.favWidget

import android.appwidget.AppWidgetProvider
import app.tracking.DiscoverRepository
import app.tracking.UserRepository
import widget.FavouritesFetcher

/** The small favourites home-screen widget; widget.SmallWidgetUpdater draws it for the signed-in user. */
class FavouritesSmallWidget : AppWidgetProvider() {
    lateinit var userRepository: UserRepository
    lateinit var discoverRepository: DiscoverRepository

    /** Fetches the favourites the widget shows. */
    fun fetcher() = FavouritesFetcher(discoverRepository)
}
