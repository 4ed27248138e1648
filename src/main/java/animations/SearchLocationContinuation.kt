/*
 * Runs a map location search and routes its Result to the view model: a success value goes into
 * searchResult, a failure into searchError.
 */
package animations

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

internal suspend fun searchLocation(model: LocationPickerViewModel, locationRequest: LocationRequest) {
    val result = model.locationRepository.fetchMapLocation(locationRequest)
    result.onSuccess { successValue: SearchLocationResponse ->
        model.searchResult.value = successValue
    }
    // Only one of the two branches fires, since a Result holds either a value or an exception.
    result.exceptionOrNull()?.let { error ->
        model.searchError.value = error
    }
}
