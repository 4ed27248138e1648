/*
 * Starts a favorite toggle for one item on the activity's view model scope, so the work is tied to
 * the view model's lifetime.
 */
package app.itemview

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

class FavoriteClickJob(
    private val activity: ItemViewActivity,
    private val item: Item,
) {
    suspend fun run() {
        val viewModel = activity.viewModel
        // run returns as soon as the coroutine is launched and does not wait for the toggle to
        // finish.
        viewModel.viewModelScope.launch {
            FavoriteToggleJob(viewModel, item).run()
        }
    }
}
