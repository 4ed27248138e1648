package com.app.tgtg.favWidget

import android.appwidget.AppWidgetProvider
import app.tracking.UserRepository

/** The large favourites home-screen widget; widget.LargeWidgetUpdater draws it for the signed-in user. */
class FavouritesLargeWidget : AppWidgetProvider() {
    lateinit var userRepository: UserRepository
}
