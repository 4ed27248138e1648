/*
 * A ViewModel that holds screen arguments read once from a SavedStateHandle: storeId, displayType,
 * fillerType and openedFrom, each null when missing. It exposes two LiveData through public
 * mutable holders, and this class writes to neither of them. fetchLatLngInfo gives the device's
 * coordinates, or null when location permission is missing or the lookup fails.
 */
package com.app.tgtg.activities.storeview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.order2.LocationSettingsChecker
import app.tracking.StoreRepository
import app.tracking.UserRepository
import app.analytics3.EventTrackingManager

class ZenmeLixViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    private val locationManager: LocationSettingsChecker,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val eventTrackingManager = EventTrackingManager

    /**
     * Neither holder is assigned a value inside this class.
     */
    val mutableLocation = MutableLiveData<StoreInformation?>()
    val location: LiveData<StoreInformation?> = mutableLocation

    val mutableLatLngInfo = MutableLiveData<Throwable?>()
    val latLngInfo: LiveData<Throwable?> = mutableLatLngInfo

    val storeId: String? = savedStateHandle.get<String?>("storeId")
    val displayType: String? = savedStateHandle.get<String?>("displayType")
    val fillerType: String? = savedStateHandle.get<String?>("fillerType")
    val openedFrom: String? = savedStateHandle.get<String?>("openedFrom")

    /**
     * The result is null in three cases: no permission, a null result from fetchLocation, or any
     * exception other than CancellationException. Cancellation is rethrown because runCatching
     * would otherwise hide it and stop the caller's cancellation.
     */
    suspend fun fetchLatLngInfo(): LatLngInfo? {
        return if (locationManager.locationClient.hasLocationPermission()) {
            runCatching {
                val locationClient = locationManager.locationClient
                // The location lookup runs on Dispatchers.Default, off the caller's thread, and
                // the function suspends until it finishes.
                withContext(Dispatchers.Default) {
                    // fetchLocation is called with false, and its result is turned into a
                    // LatLngInfo from its latitude and longitude.
                    locationClient.fetchLocation(false)?.let { LatLngInfo(it.latitude, it.longitude) }
                }
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        } else {
            // permission is denied
            null
        }
    }
}
