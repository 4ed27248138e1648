package managers

import app.order2.AnalyticsTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that answers whether tracking is enabled in the user's tracking settings.
 */
class TrackingAllowedCheck(
    val settingsManager: AnalyticsTracker,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { settingsManager.isTrackingEnabled() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
