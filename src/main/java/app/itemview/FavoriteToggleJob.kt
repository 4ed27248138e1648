/*
 * Asks the item repository to set the item's favorite state. Only when that succeeds does it flip
 * the local flag, mark favorites as updated, publish the new state, log additions and refresh the
 * widgets.
 */
package app.itemview

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.order2.AppSettings2
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item

class FavoriteToggleJob(
    private val viewModel: ItemViewViewModel,
    private val item: Item,
) {
    suspend fun run() {
        val result = viewModel.itemRepository.setItemFavorite(item, null)
        result.onSuccess {
            // The local flag changes only after the repository reports success; a failure leaves
            // the item and all state untouched.
            item.changeFavorite(!item.favorite)
            AppSettings2.setFavoritesUpdated(true)

            // The new favorite value goes to errorLiveData; for example, it is true right after
            // adding.
            viewModel.errorLiveData.value = item.favorite
            // Only additions are tracked, and removals send no event.
            if (item.favorite) {
                viewModel.eventTrackingManager.trackEvent(
                    TrackingEvent.ACTION_ADD_TO_FAVORITES,
                    AnalyticsKey.SOURCE,
                    "Item"
                )
            }

            viewModel.favouriteWidgetRepository.refreshWidgets()
        }
    }
}
