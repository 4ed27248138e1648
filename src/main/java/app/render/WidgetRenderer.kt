/*
 * Renders one home-screen widget from a WidgetData state. It builds the favourites layout as
 * RemoteViews, turns the state into a single message text and pushes that to the widget's id.
 * Every call builds fresh RemoteViews, so the whole view is replaced.
 */
package app.render

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.app.tgtg.R
import widget.BusinessMode
import widget.Empty
import widget.ErrorState
import widget.FavouritesData
import widget.LoadingFavourites
import widget.NoFavourites
import widget.NotLoggedIn
import widget.WidgetData

/** Draws a favourites widget: its title, and the favourites' names or what stands in for them. */
object WidgetRenderer {
    @JvmStatic
    fun render(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int, data: WidgetData?) {
        val views = RemoteViews(context.packageName, R.layout.home_widget_favourites)
        // Favourites become one line per item name, and a missing name gives an empty line.
        // Loading shows its own message, the other states map to fixed strings, and null counts as
        // empty.
        val message = when (data) {
            is FavouritesData -> data.items.joinToString("\n") { it.information.name ?: "" }
            is LoadingFavourites -> data.message
            NotLoggedIn -> context.getString(R.string.widget_not_logged_in)
            BusinessMode -> context.getString(R.string.widget_business_mode)
            NoFavourites -> context.getString(R.string.widget_no_favourites)
            ErrorState -> context.getString(R.string.widget_error)
            Empty, null -> context.getString(R.string.widget_empty)
        }
        views.setTextViewText(R.id.widgetMessage, message)
        appWidgetManager.updateAppWidget(widgetId, views)
    }
}
