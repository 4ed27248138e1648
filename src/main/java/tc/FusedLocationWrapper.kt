package tc

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Play services' fused location client with one listener: each update goes to [locationCallback],
 * which LocationProvider sets before it asks for updates.
 */
class FusedLocationWrapper(context: Context) {
    val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    var locationCallback: ((android.location.Location) -> Unit)? = null

    val locationListener = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { location -> locationCallback?.invoke(location) }
        }
    }

    fun removeLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationListener)
    }

    companion object {
        /** High-accuracy updates every ten seconds. */
        @JvmStatic
        fun createLocationRequest(): LocationRequest =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10_000L)
    }
}
