/*
 * Toggles an item's favourite flag from the browse list. Inside the view model's scope it calls
 * the repository, and only on success it flips the local flag, marks favourites as changed since
 * the last home refresh, tracks additions, refreshes widgets and emits the new state.
 */
package app.browse2

import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import event.Event
import styling.TextViewStyler
import app.order2.AppSettings2 as AppSettings
import kotlinx.coroutines.launch
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent

class ChangeFavoriteReference(private val browseViewModel: BrowseViewModel): (Item) -> Unit {
    override fun invoke(item: Item) {
        TextViewStyler.viewModelScope(browseViewModel).launch {
            val result = browseViewModel.itemRepository.setItemFavorite(item, null)
            result.onSuccess {
                // The flag flips only after success, so a failed call leaves the item untouched;
                // the check below reads the new value, so removals are not tracked.
                item.changeFavorite(!item.favorite)
                AppSettings.favoriteAddedOrRemovedSinceLastHomeRefresh = true
                if (item.favorite) {
                    browseViewModel.eventTrackingManager.trackEvent(TrackingEvent.ACTION_ADD_TO_FAVORITES, AnalyticsKey.SOURCE, "List")
                }
                browseViewModel.favouriteWidgetRepository.refreshWidgets()
                browseViewModel.refreshEvent.value = Event(item.favorite) //Emitting the latest favourite of the item
            }
        }
    }
}
