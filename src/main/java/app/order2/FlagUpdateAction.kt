/*
 * Edits the tracker's preferences store with SetNeedsSyncLambda carrying the enabled flag. It
 * wraps that edit as a coroutine body, so callers can start it with a scope and a continuation.
 */
package app.order2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The coroutine body the consent screens run to mark their choice as still to be sent. */
class FlagUpdateAction(
    private val owner: AnalyticsTracker,
    private val enabled: Boolean,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * The cast lets the lambda object serve as the edit transform.
     */
    suspend fun run() = owner.store.edit(SetNeedsSyncLambda(enabled, null) as suspend (MutablePreferences) -> Unit)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { run() }
        // Runs run() without dispatching. This returns COROUTINE_SUSPENDED if the edit suspends,
        // otherwise its result.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
