/*
 * Finds the newest cached device location without requesting a fresh fix. It returns null when the
 * flag is off, when neither location permission is granted, when the location service or its
 * provider list is unavailable, or when no enabled provider holds a cached fix. Failures on a
 * single provider are logged as warnings through AmplitudeLogger and skipped, so one failing
 * provider does not hide the others. A LocationTask is built lazily and cached.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import colors.ContextColors
import java.util.Locale

class LocationFinder(
    private val context: Context,
    private val enabledFlag: Boolean,
    private val fallbackFlag: Boolean,
) {
    private var helper: LocationTask? = null

    /**
     * Created from this finder on the first call and returned again on later calls.
     */
    fun getHelper(): LocationTask = helper ?: LocationTask(this).also { helper = it }

    // Returns the most recent last-known fix across all enabled providers.
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(): Location? {
        if (!enabledFlag) return null
        // Either permission is enough; the method bails out only when both are denied.
        if (
            ContextColors.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
            ContextColors.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val locationManager = context.getSystemService("location") as? LocationManager ?: return null
        // Any exception while listing enabled providers yields null instead of propagating to the
        // caller.
        val providers = try {
            locationManager.getProviders(true)
        } catch (ex: Exception) {
            null
        }
        if (providers == null) return null

        val locations = mutableListOf<Location>()
        for (provider in providers) {
            val loc = try {
                locationManager.getLastKnownLocation(provider)
            } catch (ex: SecurityException) {
                AmplitudeLogger.logWarn("Failed to get most recent location")
                null
            } catch (ex: Exception) {
                AmplitudeLogger.logWarn("Failed to get most recent location")
                null
            }
            if (loc != null) {
                locations.add(loc)
            }
        }

        // Starting at -1 lets any fix with a time of 0 or later win. On ties the earlier
        // provider's fix is kept, so times 100, 300 and 300 pick the second.
        var lastTime = -1L
        var bestLocation: Location? = null
        for (location in locations) {
            if (location.time > lastTime) {
                lastTime = location.time
                bestLocation = location
            }
        }
        return bestLocation
    }

    private fun createGeocoder(): Geocoder = Geocoder(context, Locale.ENGLISH)
}
