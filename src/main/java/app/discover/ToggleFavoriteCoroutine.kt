/*
 * Sends a favourite request for the item and, on success, flips the local flag, marks favourites
 * as changed and publishes the new value. It refetches the favourites bucket only when the stored
 * flag reads true, then tracks adds and refreshes widgets.
 */
package app.discover

import kotlinx.coroutines.CancellationException
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.model.DisplayedParameters
import app.order2.AppSettings2
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import filter.BucketFilter

suspend fun toggleFavorite(
    viewModel: DiscoverViewModel,
    displayedParameters: DisplayedParameters,
    portionSize: BucketFilter?,
) {
    try {
        // If the parameters are not an Item, the cast throws and the catch passes the error to
        // handleError.
        val item = displayedParameters as Item
        val favoride = viewModel.itemRepository.setItemFavorite(item, null)
        // A failed request returns quietly, with no error state and no local change.
        if (favoride.isFailure) {
            return
        }
        item.changeFavorite(!item.favorite)
        AppSettings2.setFavoritesChanged(true)
        viewModel.couponState.value = item.favorite
        val sharedPrefs = AppSettings2.appsettings
        val hasFavoritesChanged = sharedPrefs.getBoolean("hasFavoritesChanged", false)
        if (hasFavoritesChanged) {
            AppSettings2.setFavoritesChanged(false)
        }
        var bucket: DiscoverBucket? = null
        // The flag is cleared above before this fetch, so a failing fetch does not leave it set.
        if (hasFavoritesChanged) {
            bucket = viewModel.itemRepository.findFavoritesBucket(portionSize)
        }
        bucket?.let {
            // If viewModel.bucket is null, only bucketState is updated.
            viewModel.bucket?.items = it.items
            viewModel.bucketState.value = it
        }
        // Only adding a favourite is tracked, not removing one.
        if (item.favorite) {
            viewModel.eventTrackingManager.track(TrackingEvent.ACTION_ADD_TO_FAVORITES,
                AnalyticsKey.SOURCE,
                "Discover")
        }
        viewModel.favouriteWidgetRepository.refreshWidgets()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        viewModel.handleError(e)
    }
}
