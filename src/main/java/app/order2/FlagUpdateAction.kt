package app.order2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class FlagUpdateAction(private val owner: AnalyticsTracker, private val enabled: Boolean) {
    /**
     * Passes the constructor's flag, with null as the second argument, to the owner's store.
     */
    suspend fun run() = owner.store.edit(SetNeedsSyncLambda(enabled, null) as suspend (MutablePreferences) -> Unit)
}
