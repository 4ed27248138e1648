/*
 * Asks the API for the address of a point. On success it caches the name and point on the provider
 * and saves the name to settings.
 */
package animations

import logging.ErrorLogger as LogManager
import logging.reportError
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import app.order2.AppSettings2
import app.api.ApiRepository
import qc.MapLatLng

internal suspend fun reverseLookup(provider: LocationProvider, mapLatLng: MapLatLng) {
    try {
        val locationRequest = GeoLocation(mapLatLng.latitude, mapLatLng.longitude)
        val response = ApiRepository.instance.apiService.lookupAddress(locationRequest)
        // Nothing is stored on a non-success response, so the previously cached address stays.
        response.onSuccess { lookup: ReverseLookupResponse ->
            val name = lookup.name
            provider.address = name
            provider.lastLocation = locationRequest
            AppSettings2.setLocationName(name)
        }
    } catch (throwable: Throwable) {
        // Errors are reported and logged but never rethrown, so code launching this in GlobalScope
        // does not fail.
        reportError(null, throwable)
        LogManager.logger.error("UPDATE: exception  " + throwable.message)
        LogManager.logger.error("Exception Ignored (logged): " + throwable.message)
    }
}
