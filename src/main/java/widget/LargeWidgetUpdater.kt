/*
 * Chooses what every given app widget id shows, then renders it through WidgetRenderer: a
 * logged-out or business-mode status first, else cached favourites, else a fresh fetch whose
 * response is cached before rendering. Stale cache is cleared before any read.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import timber.log.Timber
import app.discover.view.isCompact
import app.layout.readBusinessPreference
import app.order2.AppSettings2
import app.order2.UserSession
import app.render.WidgetRenderer
import com.app.tgtg.favWidget.FavouritesLargeWidget

class LargeWidgetUpdater(
    private val widget: FavouritesLargeWidget,
    private val context: Context,
    private val widgetIds: IntArray,
    private val appWidgetManager: AppWidgetManager
) {

    suspend fun update() {
        // Logged-out wins over business mode; null means neither applies and favourites may be
        // shown.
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

        // Stale cache is dropped and marked invalid before the cache is read below.
        if (AppSettings2.hasStaleCache()) {
            AppSettings2.setCachedResponse(null)
            AppSettings2.setCacheValid(false)
        }

        // When isCompact() is false only the cache is read and no fetch starts.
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

        // Each successful fetch is written through setCachedResponse before mapping.
        widget
            .fetcher()
            .fetch()
            .onSuccess { data ->
                AppSettings2.setCachedResponse(data)
                // Example: empty items with noOfFavourites 3 gives LoadingFavourites(""), with 0
                // gives NoFavourites.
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
                // The cache is left untouched on failure, and every id shows ErrorState.
                val newWidgetData = ErrorState
                widgetIds.forEach { widgetId ->
                    WidgetRenderer.render(context, appWidgetManager, widgetId, newWidgetData)
                }
            }
    }
}
