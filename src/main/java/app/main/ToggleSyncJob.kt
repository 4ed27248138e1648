package app.main

import com.app.tgtg.activities.main.MainActivityViewModel

suspend fun MainActivityViewModel.toggleSyncJob() {
        // This always passes true, so this job never turns collection changes off.
        orderSyncManager.updateCollectionChanges(true)
}
