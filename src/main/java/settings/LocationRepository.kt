/*
 * A single shared repository whose LocationStore reads and writes the location only through
 * AppSettings2's static calls, so the stored values outlive any instance.
 */
package settings

import android.content.Context
import app.order2.AppSettings2
import com.app.tgtg.model.remote.item.LatLngInfo
import qc.MapLatLng

/** The chosen search location, kept in the app's settings. */
class LocationRepository private constructor() {

    val locationStore = LocationStore()

    class LocationStore {
        /** Null when no location is stored. */
        fun loadLocation(): LatLngInfo? =
            if (AppSettings2.getLocation() == AppSettings2.NO_LOCATION) null
            else LatLngInfo(AppSettings2.getLatitude(), AppSettings2.getLongitude())

        // Latitude and longitude are saved separately, and loadLocation reads them back unless
        // AppSettings2 reports NO_LOCATION.
        fun saveLocation(latLng: MapLatLng) = AppSettings2.saveLatLng(latLng.latitude, latLng.longitude)
    }

    companion object {
        private val instance = LocationRepository()

        /**
         * The context is not used; every call returns the same instance.
         */
        @JvmStatic
        fun getInstance(context: Context): LocationRepository = instance
    }
}
