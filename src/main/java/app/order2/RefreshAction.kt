/*
 * Applies ClearCacheLambda to the tracker's preferences store in one edit.
 */
package app.order2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class RefreshAction(private val owner: AnalyticsTracker) {
    suspend fun run() {
        owner.store.edit(ClearCacheLambda(null) as suspend (MutablePreferences) -> Unit)
    }
}
