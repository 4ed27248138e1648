/*
 * Resolves the coordinates to use from the stored location mode. "Your location" mode takes a live
 * device fix and saves it to settings. "Selected location" mode returns the saved coordinates, and
 * any other mode throws a LocationException.
 */
package animations

import kotlinx.coroutines.CancellationException
import com.app.tgtg.model.remote.item.LatLngInfo
import app.apiexception.LocationException
import app.order2.AppSettings2

internal suspend fun getCurrentLocation(provider: LocationProvider): LatLngInfo {
    val locationType = AppSettings2.getLocationMode()
    if (locationType.equals("Your location", ignoreCase = true)) {
        if (!provider.hasLocationPermission()) {
            throw LocationException(!provider.hasLocationPermission())
        }
        val mapLatLng = try {
            provider.fetchLocation(false)
        } catch (e: Throwable) {
            // Cancellation is rethrown untouched so the coroutine cancels normally. Any other
            // fetch error becomes a LocationException.
            if (e is CancellationException) throw e
            throw LocationException(!provider.hasLocationPermission())
        }
        mapLatLng?.let {
            // A fix starts the place-name lookup and is stored in settings before being returned.
            provider.reverseGeocode(it)
            val result = LatLngInfo(it.latitude, it.longitude)
            AppSettings2.setLocation(result.latitude, result.longitude)
            return result
        }
        // A null fetch result yields a zero pair rather than an exception.
        return LatLngInfo(0.0, 0.0)
    } else if (locationType.equals("Selected location", ignoreCase = true)) {
        return LatLngInfo(AppSettings2.getLatitude(), AppSettings2.getLongitude())
    } else {
        throw LocationException(false)
    }
}
