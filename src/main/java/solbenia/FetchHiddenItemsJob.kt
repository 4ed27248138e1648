/*
 * Fetches the current user's hidden items with a hidden-only item request. On success, it posts
 * the response's items into the view model's item live data.
 */
package solbenia

import androidx.lifecycle.MutableLiveData
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse

/**
 * The user id is force-unwrapped, so a user without an id throws before any request is sent.
 */
internal suspend fun fetchHiddenItemsJob(delegate: HiddenStoresViewModel) {
    val response = delegate.repository.fetchItems(
        ListItemRequest.Builder()
            .setUserId(delegate.userManager.getUser().userId!!)
            .setLocation(LatLngInfo(0.0, 0.0))
            .setHiddenOnly(true)
            .build()
    )
    // postValue lets this suspend function publish from any thread; on failure nothing is posted
    // and the previous list stays.
    response.onSuccess {
        (delegate.itemsLiveData.value as MutableLiveData<List<Item>>).postValue((it as ListItemResponse).items)
    }
}
