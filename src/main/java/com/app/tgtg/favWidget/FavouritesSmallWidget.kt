package com.app.tgtg.favWidget

import android.appwidget.AppWidgetProvider
import app.tracking.UserRepository

/** The small favourites home-screen widget; widget.SmallWidgetUpdater draws it for the signed-in user. */
class FavouritesSmallWidget : AppWidgetProvider() {
    lateinit var userRepository: UserRepository
}
