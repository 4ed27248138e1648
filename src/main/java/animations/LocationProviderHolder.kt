package animations

import animation.SingletonHolder
import app.order2.LocationSettingsChecker

/** The one instance per process of the location classes: kind 0 a LocationProvider, 1 a LocationSettingsChecker. */
class LocationProviderHolder(val kind: Int, val flags: Int) :
    SingletonHolder({ context -> if (kind == 1) LocationSettingsChecker(context) else LocationProvider(context) })
