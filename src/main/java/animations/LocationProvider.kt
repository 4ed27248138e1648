/*
 * Supplies device coordinates from the fused location client and caches a reverse-geocoded place
 * name. fetchLocation returns the last known fix unless an update is forced. Otherwise it suspends
 * until LocationUpdateCallback, which holds the continuation, resumes it, then returns
 * currentLatLng, so that field is the hand-off point. reverseGeocode reuses the cached address
 * when the point matches lastLocation. Otherwise it launches reverseLookup, which fills in address
 * and lastLocation.
 */
package animations

import android.Manifest
import android.content.pm.PackageManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.google.android.gms.tasks.Tasks
import app.order2.AppSettings2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import qc.MapLatLng
import tc.FusedLocationWrapper

class LocationProvider(val context: Context) {
    var lastLocation = GeoLocation()
    val locationWrapper = FusedLocationWrapper(context)
    var currentLatLng = MapLatLng(0.0, 0.0)
    lateinit var locationCallback: LocationUpdateCallback
    var address: String? = null

    suspend fun fetchLocation(forceUpdate: Boolean): MapLatLng? {
        if (!forceUpdate) {
            // Tasks.await blocks the calling thread until the last-known-location task completes.
            val location: Location? = Tasks.await(locationWrapper.fusedLocationClient.lastLocation)
            val lastKnown = if (location != null) {
                MapLatLng(location.latitude, location.longitude)
            } else {
                null
            }
            // Only a non-null last location returns early; a null one falls through to requesting
            // fresh updates, as forceUpdate does.
            if (lastKnown != null) {
                currentLatLng = lastKnown
                return lastKnown
            }
        }
        // Without fine-location permission no fresh fix is awaited and null is returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        // Waits for a fresh fix; the callback stores it and resumes the coroutine.
        suspendCancellableCoroutine<Unit> { continuation ->
            locationWrapper.removeLocationUpdates()
            locationCallback = LocationUpdateCallback(this, continuation)
            val looper = Looper.getMainLooper()
            locationWrapper.locationCallback = locationCallback
            locationWrapper.fusedLocationClient.requestLocationUpdates(
                FusedLocationWrapper.createLocationRequest(),
                locationWrapper.locationListener,
                looper
            )
        }
        return currentLatLng
    }

    /**
     * Permission alone is not enough: GPS or network location must also be enabled.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && isLocationEnabled()
    }

    fun reverseGeocode(latLng: MapLatLng) {
        // The saved name is reused only when the point equals lastLocation and an address is
        // cached.
        if (lastLocation.equals(latLng) && !address.isNullOrEmpty()) {
            AppSettings2.setLocationName(address)
        } else {
            // GlobalScope ties the lookup to no caller's lifecycle, so it runs on after the
            // caller's scope ends.
            GlobalScope.launch {
                reverseLookup(this@LocationProvider, latLng)
            }
        }
    }

    fun isLocationEnabled(): Boolean {
        val manager = context.getSystemService("location") as LocationManager
        return manager.isProviderEnabled("gps") || manager.isProviderEnabled("network")
    }

    companion object {
        @JvmField
        val holder = LocationProviderHolder(0, 0)
    }
}
