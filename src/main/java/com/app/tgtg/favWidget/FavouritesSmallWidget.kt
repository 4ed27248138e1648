/*
 * Draws the small favourites widget when FavouritesWidget.onUpdate calls draw.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.SmallWidgetUpdater

/** The small favourites home-screen widget; widget.SmallWidgetUpdater draws it. */
class FavouritesSmallWidget : FavouritesWidget() {
    /**
     * Each call builds a new updater for the given ids and suspends until its update finishes.
     */
    override suspend fun draw(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        SmallWidgetUpdater(this, context, appWidgetIds, appWidgetManager).update()
}
