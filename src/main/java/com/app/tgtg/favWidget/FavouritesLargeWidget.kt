/*
 * Draws the large favourites widget when FavouritesWidget.onUpdate calls draw.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.Context
import widget.LargeWidgetUpdater

/** The large favourites home-screen widget; widget.LargeWidgetUpdater draws it. */
class FavouritesLargeWidget : FavouritesWidget() {
    /**
     * Each call builds a new updater for the given ids and suspends until its update finishes.
     */
    override suspend fun draw(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        LargeWidgetUpdater(this, context, appWidgetIds, appWidgetManager).update()
}
