/*
 * Asks the repository to remove an item's store from the current user's hidden stores, then calls
 * the view model's refresh.
 */
package solbenia

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.Item

internal suspend fun removeHiddenStoreJob(delegate: HiddenStoresViewModel, item: Item) {
    delegate.repository.removeHiddenStore(
        RemoveHiddenStoreRequest(item.store.store_id, delegate.userManager.getUser().userId)
    )
    // refresh runs after the removal call returns, whatever its result, because that result is not
    // checked.
    delegate.refresh()
}
