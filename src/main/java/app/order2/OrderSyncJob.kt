package app.order2

import dg.awaitAction

/**
 * Writes forceSync under FORCE_ORDERS_SYNC. A false value is stored as well, so it replaces an
 * earlier true.
 */
suspend fun runOrderSyncJob(
    store: AnalyticsTracker,
    forceSync: Boolean
) = store.preferenceStore.awaitAction { prefs ->
    prefs[Consts.FORCE_ORDERS_SYNC] = forceSync
}
