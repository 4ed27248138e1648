/*
 * Toggles an item's favorite state from the bucket screen. It asks the view model's repository for
 * the change inside viewModelScope, and only on success flips the local flag and notifies the rest
 * of the app.
 */
package app.browse.bucket

import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import event.Event
import app.order2.AppSettings2
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

class ChangeFavoriteReference(private val receiver: Any?) : Function1<Item, Unit> {
    override fun invoke(message: Item) {
        // The receiver must be a BrowseBucketActivity, or the cast throws before any request
        // starts.
        val model = (receiver as BrowseBucketActivity).viewModel
        model.viewModelScope.launch {
            val result = model.repository.setItemFavorite(message, null)
            if (result.isSuccess) {
                message.changeFavorite(!message.favorite)
                AppSettings2.setFavoritesChanged(true)
                // The flag is read after the flip, so analytics fire only for additions and the
                // posted event carries the new state.
                if (message.favorite) {
                    model.analytics.trackEvent(TrackingEvent.ACTION_ADD_TO_FAVORITES, AnalyticsKey.SOURCE, "Discover_Bucket")
                }
                model.favoritesUpdater.refreshWidgets()
                model.favoriteEvent.postValue(Event(message.favorite))
            }
        }
    }
}
