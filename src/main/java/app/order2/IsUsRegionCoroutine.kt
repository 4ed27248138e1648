package app.order2

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A stored value, even false, wins; otherwise the country is compared with "us", ignoring case.
 */
internal suspend fun AnalyticsTracker.isUsRegion(): Boolean {
    // Falls back to the country code when no value is stored.
    return dataStore.data.map { it[AnalyticsTracker.IS_US_REGION_KEY] }.first()
        ?: country.equals("us", ignoreCase = true)
}
