package app.order2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.tracking.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The user's tracking consent, kept in the marketing data store: SYNC_FLAG holds the opt-in
 * (written by the consent screen and when the server's opt-out wins), NEEDS_SYNC marks a consent
 * that still has to reach the server. Until the user chooses, tracking is on only in the US region
 * (isUsRegion).
 */
class AnalyticsTracker(
    val preferenceStore: DataStore<Preferences>,
    val userRepository: UserRepository,
    val appId: String,
) {
    companion object {
        @JvmField
        val SYNC_FLAG = booleanPreferencesKey("syncFlag")

        @JvmField
        val NEEDS_SYNC = booleanPreferencesKey("needsSync")

        // The marketing-data consent, moved here from the TGTGp.PREF settings
        @JvmField
        val ANALYTICS_ALLOWED = booleanPreferencesKey("allowMarketingDataCollection")

        @JvmField
        val IS_US_REGION_KEY = booleanPreferencesKey("isUsRegion")
    }

    val store: DataStore<Preferences>
        get() = preferenceStore

    val dataStore: DataStore<Preferences>
        get() = preferenceStore

    val country: String?
        get() = userRepository.getUser().countryIso

    fun isTrackingEnabled(): Boolean = runBlocking { preferenceStore.data.first()[SYNC_FLAG] ?: isUsRegion() }

    fun isOptedIn(): Boolean = isTrackingEnabled()

    fun isTrackingAllowed(): Boolean = isTrackingEnabled()

    /** Analytics run only with the marketing-data consent; without a choice they stay off. */
    fun isAnalyticsAllowed(): Boolean = runBlocking { preferenceStore.data.first()[ANALYTICS_ALLOWED] ?: false }

    /** The privacy screen's marketing consent, the flag isAnalyticsAllowed reads. */
    suspend fun setMarketingConsent(allowed: Boolean) {
        preferenceStore.edit { it[ANALYTICS_ALLOWED] = allowed }
    }

    /** The privacy screen's basic data collection consent, the flag isOptedIn reads (inferred). */
    suspend fun setBasicDataCollectionConsent(allowed: Boolean) {
        preferenceStore.edit { it[SYNC_FLAG] = allowed }
    }
}
