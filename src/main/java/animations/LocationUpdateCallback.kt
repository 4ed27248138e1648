package animations

import android.location.Location
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import qc.MapLatLng

/** Keeps the first fresh fix as the provider's current position, stops the updates and resumes the waiting fetch. */
class LocationUpdateCallback(
    val provider: LocationProvider,
    val continuation: CancellableContinuation<Unit>,
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        provider.currentLatLng = MapLatLng(location.latitude, location.longitude)
        provider.locationWrapper.removeLocationUpdates()
        if (continuation.isActive) continuation.resume(Unit)
    }
}
