package widget

import com.app.tgtg.model.remote.item.response.Item

/** What a favourites home-screen widget shows. */
sealed class WidgetData

/** Nobody is signed in. */
object NotLoggedIn : WidgetData()

/** The user is in business mode, where favourites are not shown. */
object BusinessMode : WidgetData()

/** Nothing to show yet (no cached favourites). */
object Empty : WidgetData()

/** The user has no favourites. */
object NoFavourites : WidgetData()

/** The favourites could not be fetched. */
object ErrorState : WidgetData()

/** Favourites exist but none is listed yet; [message] is shown meanwhile. */
class LoadingFavourites(val message: String) : WidgetData()

/** The favourites [items] as the server listed them at [currentTime]. */
class FavouritesData(val currentTime: String?, val items: List<Item>) : WidgetData()
