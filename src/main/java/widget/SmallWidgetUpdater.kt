/*
 * Decides the content of every given small widget id and renders it via WidgetRenderer: a
 * logged-out or business-mode status takes priority, then cached favourites, then a network fetch
 * whose response is cached before rendering. A stale cache is cleared first.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import timber.log.Timber
import app.discover.view.isCompact
import app.render.WidgetRenderer
import app.layout.readBusinessPreference
import app.order2.AppSettings2
import app.order2.UserSession
import com.app.tgtg.favWidget.FavouritesSmallWidget

class SmallWidgetUpdater(
    private val widget: FavouritesSmallWidget,
    private val context: Context,
    private val widgetIds: IntArray,
    private val appWidgetManager: AppWidgetManager
) {

    suspend fun update() {
        // A logged-out user is checked before business mode; null means favourites content
        // follows.
        val widgetData = when {
            !widget.userRepository.isLoggedIn() -> NotLoggedIn
            readBusinessPreference(UserSession.instance, AppSettings2.settings, "isBusinessMode") -> BusinessMode
            else -> null
        }
        val loggedOutOrBusinessMode = widgetData != null

        if (loggedOutOrBusinessMode) {
            widgetIds.forEach { widgetId ->
                WidgetRenderer.render(context, appWidgetManager, widgetId, widgetData)
            }
            return
        }

        // A stale cache is set to null and flagged invalid before anything reads it.
        if (AppSettings2.hasStaleCache()) {
            AppSettings2.setCachedResponse(null)
            AppSettings2.setCacheValid(false)
        }

        // If isCompact() is false, rendering uses only the cache and no fetch is made.
        if (!context.isCompact()) {
            val data = AppSettings2.cachedResponse()?.run {
                when {
                    !items.isNullOrEmpty() -> FavouritesData(currentTime, items)
                    else -> Empty
                }
            } ?: Empty
            widgetIds.forEach { widgetId ->
                WidgetRenderer.render(context, appWidgetManager, widgetId, data)
            }
            return
        }

        // A successful response is passed to setCachedResponse before it is mapped.
        widget
            .fetcher()
            .fetch()
            .onSuccess { data ->
                AppSettings2.setCachedResponse(data)
                // Example: no items and noOfFavourites 0 gives NoFavourites; no items and
                // noOfFavourites 2 gives LoadingFavourites("").
                val newWidgetData = when {
                    !data.items.isNullOrEmpty() -> FavouritesData(data.currentTime, data.items)
                    data.noOfFavourites == 0 -> NoFavourites
                    else -> LoadingFavourites("")
                }
                widgetIds.forEach { widgetId ->
                    WidgetRenderer.render(context, appWidgetManager, widgetId, newWidgetData)
                }
            }.onFailure { error ->
                Timber.Forest.w(error)
                // On failure the warning is logged, the cache stays as it was, and every id shows
                // ErrorState.
                val newWidgetData = ErrorState
                widgetIds.forEach { widgetId ->
                    WidgetRenderer.render(context, appWidgetManager, widgetId, newWidgetData)
                }
            }
    }
}
