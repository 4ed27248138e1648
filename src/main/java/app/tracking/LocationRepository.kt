/*
 * Wraps two API calls: store locations yield the successful result's info, or null on failure,
 * while map-location requests pass straight through.
 */
package app.tracking

import app.api.ApiService
import com.app.tgtg.model.remote.mapService.request.LocationRequest

class LocationRepository(private val apiService: ApiService) {

    suspend fun fetchStoreLocations() = apiService.getStoreLocations().getOrNull()?.info

    suspend fun fetchMapLocation(request: LocationRequest?) = apiService.getMapLocation(request)
}
