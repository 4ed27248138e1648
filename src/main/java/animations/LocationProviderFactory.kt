/*
 * Function object that builds a new LocationProvider for each Context passed in.
 */
package animations

import android.content.Context

object LocationProviderFactory : Function1<Context, LocationProvider> {
    override fun invoke(context: Context): LocationProvider {
        return LocationProvider(context)
    }
}
