package com.app.tgtg.activities.locationpicker

import animations.LocationProvider
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.order2.LocationSettingsChecker
import app.tracking.LocationRepository
import app.tracking.UserRepository
import com.app.tgtg.model.remote.mapService.Locations
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import managers.ContextHolder

/**
 * The location picker's state: the store-location suggestions (kept for a day in
 * [suggestionsHolder]) and the result or error of the last address search.
 */
class LocationPickerViewModel(
    val locationRepository: LocationRepository,
    val userRepository: UserRepository,
    val locationSettingsChecker: LocationSettingsChecker,
) : ViewModel() {
    val suggestionsHolder = SuggestionCache()
    val suggestions = MutableLiveData<List<Locations>>()
    val searchResult = MutableLiveData<SearchLocationResponse>()
    val searchError = MutableLiveData<Throwable>()

    /** The last loaded suggestions and when they were fetched (0: never). */
    class SuggestionCache {
        var items: List<Locations>? = null
        var fetchedAt = 0L
    }

    companion object {
        @JvmStatic
        fun isLocationPermissionGranted(): Boolean =
            ContextCompat.checkSelfPermission(
                ContextHolder.instance.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
    }

    // home4: the picker's location helper, as SwitchLambda 17 reads it
    /** The device-location helper, made when first asked for. */
    val locationHelper: dagger.Lazy<LocationProvider> = dagger.Lazy { locationSettingsChecker.locationClient }
}
