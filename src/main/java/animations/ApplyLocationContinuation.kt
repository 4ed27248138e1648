package animations

import callbacks.Acceptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qc.MapLatLng

internal suspend fun applyLocation(
    provider: LocationProvider,
    isAutoRelocate: Boolean,
    onLocationConsumer: Acceptor<MapLatLng?>,
    onFailure: Runnable
) {
    // A thrown error counts as a missing fix, so both cases end in onFailure.
    val mapLatLng = try {
        provider.fetchLocation(isAutoRelocate)
    } catch (e: Throwable) {
        null
    }
    // Both callbacks always run on the main thread, whichever branch is taken.
    if (mapLatLng != null) {
        withContext(Dispatchers.Main) {
            applyLocationCoroutine(onLocationConsumer, mapLatLng, provider)
        }
    } else {
        withContext(Dispatchers.Main) {
            runOnFailureCoroutine(onFailure)
        }
    }
}

// A resolved fix starts its name lookup and goes to the consumer.
private fun applyLocationCoroutine(onLocationConsumer: Acceptor<MapLatLng?>, mapLatLng: MapLatLng, provider: LocationProvider) {
    provider.reverseGeocode(mapLatLng)
    onLocationConsumer.accept(mapLatLng)
}

private fun runOnFailureCoroutine(onFailure: Runnable) {
    onFailure.run()
}

/** The coroutine body of [applyLocation], as the location picker launches it (SwitchLambda 17). */
class ApplyLocationContinuation(
    val provider: LocationProvider,
    val isAutoRelocate: Boolean,
    val onLocationConsumer: Acceptor<in MapLatLng?>,
    val onFailure: Runnable?,
    val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        // Without a failure action, a missing fix leaves things as they are.
        val body: suspend () -> Any? = { applyLocation(provider, isAutoRelocate, Acceptor { onLocationConsumer.accept(it) }, onFailure ?: Runnable {}) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
