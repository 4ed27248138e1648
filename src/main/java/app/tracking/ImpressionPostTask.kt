/*
 * Sends stored impressions to the server from a timer. run reads every row of the impressions
 * table through storedImpressions, wraps each as an IMPRESSIONS tracking event and posts them all
 * in one request for the current user. Rows are deleted only after the post succeeds, so a failed
 * post leaves them for the next run.
 */
package app.tracking

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.analytics3.Impression
import app.analytics3.Screen
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import java.util.TimerTask
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.ErrorLogger

/**
 * The impression tracker's timer task (kind 0): posts the stored impressions as IMPRESSIONS
 * tracking events for the signed-in user and deletes them once the server has them.
 */
class ImpressionPostTask(val kind: Int, val tracker: ImpressionTracker) : TimerTask() {
    override fun run() {
        try {
            val userId = tracker.userDataManager.getUserData().userId
            if (userId.isNullOrEmpty()) return
            val impressions = storedImpressions()
            if (impressions.isEmpty()) return
            val events = impressions.map {
                TrackingEventRequest("IMPRESSIONS", Json.encodeToJsonElement(Impression.serializer(), it), it.timestamp, it.eventTime)
            }
            // The post blocks this timer thread until it returns. On success only the impressions
            // read above are deleted, so rows added in the meantime stay for a later run.
            runBlocking { tracker.apiService.postTrackingEvents(TrackingEventsRequest(userId, ArrayList(events))) }
                .onSuccess { tracker.impressionDao.deleteDao.handleMultiple(impressions) }
                .onFailure { ErrorLogger.error(it, "Impressions not posted") }
        } catch (e: RuntimeException) {
            // The exception is caught rather than let out of run, because an exception escaping a
            // TimerTask ends its Timer.
            ErrorLogger.error(e, "Impressions not posted")
        }
    }

    fun storedImpressions(): List<Impression> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM impressions", 0)
        val c = DBUtil.query(tracker.impressionDao.database, query, false, null)
        try {
            val impressions = ArrayList<Impression>(c.count)
            while (c.moveToNext()) {
                fun str(column: String): String? = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getString(it) }
                fun int(column: String): Int? = c.getColumnIndexOrThrow(column).let { if (c.isNull(it)) null else c.getInt(it) }
                // A contextType that matches no Screen name becomes null, and a null itemStock
                // becomes 0; the other nullable columns stay null.
                val impression = Impression(
                    str("sessionTime"), str("timeStampUtc"), str("timeStampLocal"), str("itemId"),
                    str("contextType")?.let { name -> Screen.values().firstOrNull { it.name == name } },
                    int("itemStock") ?: 0, str("discoverBucketId"), int("itemPositionHorizontal"), int("itemPositionVertical"),
                    str("coverPictureId"), str("logoPictureId"), str("deeplinkId"), str("platformName"), str("appVersion"),
                    str("storeNameAndBranch"),
                )
                impression.id = c.getLong(c.getColumnIndexOrThrow("id"))
                impressions.add(impression)
            }
            return impressions
        } finally {
            c.close()
            query.release()
        }
    }
}
