package app.tracking

import com.google.android.gms.location.LocationRequest
import tc.FusedLocationWrapper

/** The location request whose settings LocationSettingsChecker asks the user to meet. */
object LocationRequestFactory {
    @JvmStatic
    fun create(): LocationRequest = FusedLocationWrapper.createLocationRequest()
}
