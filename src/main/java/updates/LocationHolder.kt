package updates

import kotlinx.coroutines.CancellableContinuation
import qc.MapLatLng

/**
 * What a location update is handed to: the [source] whose waiting [Callback] (if any) takes the fix,
 * stops its [Provider]'s updates and resumes the caller that waits for a position.
 */
class LocationHolder(val source: Source) {
    class Source(var callback: Callback?)

    class Callback(val provider: Provider, val continuation: CancellableContinuation<MapLatLng?>)

    class Provider(val locationClient: Client, var currentLatLng: MapLatLng?)

    interface Client {
        fun stopUpdates()
    }
}
