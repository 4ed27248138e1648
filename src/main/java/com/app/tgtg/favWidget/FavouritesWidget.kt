package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.analytics.AnalyticsModule
import app.di.AppComponent
import app.tracking.DiscoverRepository
import app.tracking.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import widget.FavouritesFetcher

/** A favourites home-screen widget; [draw] runs its updater for the signed-in user. */
abstract class FavouritesWidget : AppWidgetProvider() {
    lateinit var userRepository: UserRepository
    lateinit var discoverRepository: DiscoverRepository

    /** Fetches the favourites the widget shows. */
    fun fetcher() = FavouritesFetcher(discoverRepository)

    abstract suspend fun draw(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray)

    // WidgetUpdateWorker's broadcast: the repositories come from the app's component, and the
    // widgets are drawn on the app's scope while the broadcast is kept open.
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val component = AnalyticsModule.getEntryPoint(context) as AppComponent
        userRepository = component.userRepositoryProvider.get() as UserRepository
        discoverRepository = component.cacheSyncProvider.get() as DiscoverRepository
        val pending = goAsync()
        (component.applicationScopeProvider.get() as CoroutineScope).launch {
            try {
                draw(context, appWidgetManager, appWidgetIds)
            } finally {
                pending.finish()
            }
        }
    }
}
