package app.order2

import androidx.datastore.preferences.core.edit

/**
 * Writes forceSync under SYNC_FLAG, the tracking opt-in. A false value is stored as well, so it replaces an
 * earlier true.
 */
suspend fun runOrderSyncJob(
    store: AnalyticsTracker,
    forceSync: Boolean
) = store.preferenceStore.edit { prefs ->
    prefs[AnalyticsTracker.SYNC_FLAG] = forceSync
}
