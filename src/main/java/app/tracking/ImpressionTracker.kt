/*
 * Stores impressions locally, keeps a session start time and sends at most one heartbeat tracking
 * event per day. Construction starts a timer that hands this tracker to ImpressionPostTask every
 * 20 seconds, and logImpression writes each impression through impressionDao's stateDao. The
 * session and heartbeat times live in the DataStore under the companion keys, so they outlast this
 * instance.
 */
package app.tracking

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import animation.DateFormatter
import app.analytics3.Impression
import app.api.ApiService
import logging.ErrorLogger
import app.order2.OrderRepository
import app.order2.UserSession
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.Timer

class ImpressionTracker(
    context: Context,
    private val scope: CoroutineScope,
    val apiService: ApiService,
    val impressionDao: OrderRepository,
    val eventDataStore: DataStore<Preferences>
) {
    private var started = false

    private val pendingImpressions: LinkedHashMap<String, Impression> =
        LinkedHashMap<String, Impression>()
    val userDataManager = UserSession.instance

    init {
        // Non-daemon timer that runs first at once, then every 20000 ms at a fixed rate.
        Timer("postImpressions", false).scheduleAtFixedRate(ImpressionPostTask(0, this), 0L, 20000L)
    }

    /**
     * Returns the stored session start unless it is missing or at least 600000 ms old, in which
     * case it stores and returns now. For example, with 1000000 stored, now 1500000 returns
     * 1000000, while now 1600000 starts a new session.
     */
    suspend fun updateSessionTime(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        // Reads one snapshot of the preferences, which is null if the session key was never
        // written.
        var sessionTimestamp =
            runBlocking { eventDataStore.data.first()[sessionKey] }

        // A new session starts after ten minutes without activity
        if (sessionTimestamp == null || currentTimeMillis - sessionTimestamp >= 60000 * 10) {
            sessionTimestamp = currentTimeMillis
            eventDataStore.edit { prefs -> prefs[sessionKey] = currentTimeMillis }
        }

        return sessionTimestamp
    }

    fun logImpression(impression: Impression) {
        ErrorLogger.info("Adding Impression " + impression)
        // The insert runs asynchronously on IO, so it may not be stored yet when this returns.
        scope.launch(Dispatchers.IO) { impressionDao.stateDao.insert(impression) }
    }

    fun sendHeartbeat() {
        scope.launch(Dispatchers.IO) {
            // A missing heartbeat time becomes 0, which is never today, so a first heartbeat is
            // sent once a user id exists.
            val asLong =
                runBlocking { eventDataStore.data.first()[heartbeatKey] ?: 0L }
            val userId = userDataManager.getUserData().userId

            // DateUtils.isToday compares in the device's time zone, so one heartbeat is allowed
            // per local calendar day.
            fun isValidHeartbeat() = !DateUtils.isToday(asLong) && !userId.isNullOrEmpty()

            if (!isValidHeartbeat()) {
                ErrorLogger.info("Heartbeat already sent today or no user $userId")
                return@launch
            }

            fun createRequest(): TrackingEventsRequest {
                val eventRequest = TrackingEventRequest(
                    "HEARTBEAT",
                    null,
                    DateFormatter.timestampUTCFormat.get()!!.format(Date()),
                    DateFormatter.timestampLocalFormat.get()!!.format(Date())
                )
                return TrackingEventsRequest(
                    userId,
                    arrayListOf(eventRequest)
                )
            }

            // The timestamp is saved only on success, so a failed send is tried again on the next
            // call that day.
            apiService.sendTrackingEvents(createRequest())
                .onSuccess {
                    val currentTimeMillis = System.currentTimeMillis()
                    eventDataStore.edit { prefs -> prefs[heartbeatKey] = currentTimeMillis }
                    ErrorLogger.info("Heartbeat sent...$userId")
                }
                .onFailure { exception ->
                    ErrorLogger.error(exception, "Heartbeat not sent...$userId")
                }
        }
    }

    companion object {
        val heartbeatKey: Preferences.Key<Long> = longPreferencesKey("heartbeat")
        val sessionKey: Preferences.Key<Long> = longPreferencesKey("session")
    }

}
