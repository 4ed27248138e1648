/*
 * Starts loading an item in the view model's scope, so the work is cancelled when the view model
 * is cleared.
 */
package app.itemview

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

fun loadItem(activity: ItemViewActivity, item: Item) {
    val model = activity.viewModel
    model.viewModelScope.launch(block = ViewModelItemCoroutine(model, item, null))
}
