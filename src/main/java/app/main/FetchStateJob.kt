/*
 * Reads once whether the order sync manager is syncing and posts that flag, wrapped in an Event,
 * to the view model's message events.
 */
package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import event.Event
import kotlinx.coroutines.CoroutineScope

suspend fun MainActivityViewModel.fetchStateJob() {
        val events = messageEvents
        val state = orderSyncManager.isSyncing()
        events.postValue(Event(state))
}

/** The coroutine body MainActivity launches on resume. */
fun FetchStateJob(model: MainActivityViewModel): suspend CoroutineScope.() -> Unit = { model.fetchStateJob() }
