package app.auth

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

// What app.dispatch2.DispatchRunnable 18 probes: whether Google Play services, which the sign-in
// options run on, are available on this device.
object StatusProbe {
    @JvmStatic
    fun check(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
