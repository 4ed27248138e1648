package animations

import callbacks.Acceptor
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
