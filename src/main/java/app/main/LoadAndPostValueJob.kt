package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import event.Event
import kotlin.coroutines.cancellation.CancellationException

suspend fun MainActivityViewModel.loadAndPostValueJob(key: String) {
    val events = navigationEvents

    // Any Throwable from cancelOrder other than cancellation is swallowed and nothing is posted.
    try {
        val result = orderSyncManager.cancelOrder(key)
        events.postValue(Event(result))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
    }
}
