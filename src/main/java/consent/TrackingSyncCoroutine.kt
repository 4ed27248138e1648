package consent

import androidx.datastore.preferences.core.edit
import app.order2.AnalyticsTracker
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Sends a consent that the start-up consent screens marked as still to be sent (NEEDS_SYNC) and
 * clears the mark once the server took it; a failed call keeps it for the next start.
 */
suspend fun TrackingConsentViewModel.syncTrackingConsent() {
    val store = trackingSettingsManager.store
    if (store.data.first()[AnalyticsTracker.NEEDS_SYNC] != true) return
    userRepository.updateTracking(trackingSettingsManager.isOptedIn()).onSuccess {
        store.edit { it[AnalyticsTracker.NEEDS_SYNC] = false }
    }
}

/** The coroutine body TrackingConsentViewModel.syncTracking and the consent dialog launch. */
class TrackingSyncCoroutine(
    val viewModel: TrackingConsentViewModel,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { viewModel.syncTrackingConsent() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
