package widget

import app.order2.AppSettings2
import kotlinx.serialization.json.Json

// The favourites the widgets last fetched, kept per user in the app's settings. A favourite that
// changes marks them stale (FavouriteWidgetRepository), so the next update does not show them.

private const val CACHE_KEY = "_widgetFavourites"
private const val VALID_KEY = "_widgetFavouritesValid"
private val json = Json { ignoreUnknownKeys = true }

fun AppSettings2.cachedResponse(): FavouritesWidgetResponse? =
    settings.getString(userKey() + CACHE_KEY, null)?.let {
        runCatching { json.decodeFromString(FavouritesWidgetResponse.serializer(), it) }.getOrNull()
    }

/** Keeps [response] as the fresh cache; null drops the cache. */
fun AppSettings2.setCachedResponse(response: FavouritesWidgetResponse?) {
    val editor = settings.edit()
    if (response == null) {
        editor.remove(userKey() + CACHE_KEY)
    } else {
        editor.putString(userKey() + CACHE_KEY, json.encodeToString(FavouritesWidgetResponse.serializer(), response))
    }
    editor.putBoolean(userKey() + VALID_KEY, response != null).apply()
}

fun AppSettings2.setCacheValid(valid: Boolean) {
    settings.edit().putBoolean(userKey() + VALID_KEY, valid).apply()
}

/** A cache is kept but no longer valid. */
fun AppSettings2.hasStaleCache(): Boolean =
    settings.contains(userKey() + CACHE_KEY) && !settings.getBoolean(userKey() + VALID_KEY, false)
