/*
 * Reacts to unauthorized signals from a flow by waiting for the repository's session to end, then
 * logging a debug logout event.
 */
package app.tracking

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.tracking.UserRepository
import kotlinx.coroutines.flow.FlowCollector

class UnauthorizedHandler(private val owner: UserRepository) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = handleUnauthorized(value)

    suspend fun handleUnauthorized(skip: Boolean) {
        // A true value is ignored, and only false leads to logout.
        if (skip) return
        owner.awaitSessionEnd()
        owner.analytics.logEventWithProperties(TrackingEvent.DEBUG_SYSTEM_LOG_OUT,
            mapOf(Pair(AnalyticsKey.STATUS_CODE, "Unauthorized")))
    }
}
