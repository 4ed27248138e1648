/*
 * Sends an unlock code for the current user and posts a boolean to unlockEvents. The value is true
 * only for the states OK or ALREADY_UNLOCKED, ignoring case, and false for any other state or a
 * failed call.
 */
package solbenia

import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresViewModel
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse

internal suspend fun unlockHiddenStoreJob(delegate: HiddenStoresViewModel, unlockCode: String) {
    val unlockHiddenStore = delegate.repository.unlockHiddenStore(
        UnlockHiddenStoreRequest(
            unlockCode,
            delegate.userManager.getUser().userId
        )
    )
    unlockHiddenStore.onSuccess {
        // A null response gives a null state, which matches neither string, so false is posted.
        val state = (it as UnlockHiddenStoreResponse?)?.state
        delegate.unlockEvents.value.setValue(
            state.equals("OK", true) || state.equals("ALREADY_UNLOCKED", true)
        )
        // lastUpdateTime is reset to 0 after every successful call, even when the state was not
        // accepted.
        delegate.repository.lastUpdateTime = 0L
    }.onFailure {
        delegate.unlockEvents.value.setValue(false)
    }
}
