package widget

import app.tracking.DiscoverRepository
import java.time.Instant

/** Fetches the user's favourites for the widgets: the items of the Discover favourites bucket. */
class FavouritesFetcher(private val discoverRepository: DiscoverRepository) {
    suspend fun fetch(): Result<FavouritesWidgetResponse> = runCatching {
        val items = discoverRepository.findFavoritesBucket(null)?.items.orEmpty()
        FavouritesWidgetResponse(Instant.now().toString(), items, items.size)
    }
}
