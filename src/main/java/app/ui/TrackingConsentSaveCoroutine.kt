/*
 * Pushes the tracking opt-in state, read from the settings manager, to the user repository, and
 * wraps that suspend call in a function object that starts it as a coroutine body.
 */
package app.ui

import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

suspend fun TrackingConsentViewModel.saveTrackingConsent() {
    val hasOptedIn = trackingSettingsManager.isOptedIn()
    userRepository.updateTracking(hasOptedIn)
}

/** The coroutine body TrackingConsentViewModel.loadTrackingSettings launches. */
class TrackingConsentSaveCoroutine(
    val viewModel: TrackingConsentViewModel,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * startCoroutineUninterceptedOrReturn runs the body on the caller's thread without a
     * dispatcher and returns either its result or the suspended marker when it suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { viewModel.saveTrackingConsent() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
