package app.main

import com.app.tgtg.activities.main.MainActivityViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun MainActivityViewModel.toggleSyncJob() {
        // This always passes true, so this job never turns collection changes off.
        orderSyncManager.updateCollectionChanges(true)
}

/** The coroutine body MainActivity launches for a pending reload. */
fun ToggleSyncJob(model: MainActivityViewModel): suspend CoroutineScope.() -> Unit = { model.toggleSyncJob() }
