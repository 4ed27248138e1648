package app.order2

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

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

/** The coroutine body the consent screens run to store the opt-in (runOrderSyncJob). */
class OrderSyncJob(
    private val store: AnalyticsTracker,
    private val forceSync: Boolean,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { runOrderSyncJob(store, forceSync) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
