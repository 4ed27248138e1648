/*
 * Reads the advertising id and the limit-ad-tracking flag from the owner's context and hands both
 * to the owner in a single setAdvertisingId call. A missing context or a failed lookup falls back
 * to a default value instead of propagating. Any exception from setAdvertisingId itself is logged.
 */
package app.analytics3

import logging.ErrorLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdCollector(val owner: EventTrackingManager) {
    fun collectAdvertisingId() {
        try {
            owner.setAdvertisingId(
                owner.appContext?.let { context ->
                    try {
                        AdvertisingIdClient.getAdvertisingIdInfo(context)?.id
                    } catch (e: Exception) {
                        null
                    }
                }
                    // All-zero id stands in when no advertising id is available
                    ?: "00000000-0000-0000-0000-000000000000",
                owner.appContext?.let { context ->
                    try {
                        // This is a second, separate lookup. If it fails or the context is null,
                        // tracking is treated as limited (true).
                        AdvertisingIdClient.getAdvertisingIdInfo(context)?.let { ad -> ad.isLimitAdTrackingEnabled }
                    } catch (e: Exception) {
                        null
                    }
                }
                    ?: true
            )
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
