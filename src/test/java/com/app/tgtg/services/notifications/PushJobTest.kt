/*
 * Delivers notification messages straight to TGTGFirebaseMessagingService and inspects what it
 * posts. push builds the service and packs the title, body and data pairs into a Bundle laid out
 * as Firebase messages are. It then calls onMessageReceived and returns the only notification in
 * the NotificationManager. The tests read that notification's content and the intent behind its
 * PendingIntent. The second test also starts SplashActivity with that intent to see which screen
 * follows. Each test makes a SignedInApp first and closes it in finally.
 */
package com.app.tgtg.services.notifications

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import animation.Destination
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 17: a push message, as the manifest's messaging service receives it, is shown and opens the start screen with its data. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    /** A notification message as Firebase delivers it, with the data the start screen routes on; the notification it posts. */
    private fun push(title: String, body: String, vararg data: Pair<String, String>): Notification {
        val service = Robolectric.buildService(TGTGFirebaseMessagingService::class.java).create().get()
        val message = Bundle()
        message.putString("gcm.n.e", "1")
        message.putString("gcm.notification.title", title)
        message.putString("gcm.notification.body", body)
        // The data pairs go in as plain keys next to the notification keys, and the first test
        // finds them again as extras on the intent the notification opens.
        data.forEach { (key, value) -> message.putString(key, value) }
        service.onMessageReceived(RemoteMessage(message))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails the test unless exactly one notification was posted, which holds because
        // each test starts a fresh application.
        return shadowOf(manager).allNotifications.single()
    }

    @Test
    fun aRatingPushPostsANotificationThatOpensTheStartWithItsDestination() {
        val session = SignedInApp()
        try {
            val notification = push("Rate your order", "How was it?", "destination" to "rating", "stock_id" to "5")
            assertEquals("Rate your order", shadowOf(notification).contentTitle.toString())
            assertEquals("How was it?", shadowOf(notification).contentText.toString())
            // The shadow keeps the intent the PendingIntent was made from, so its target and
            // extras can be read.
            val opens = shadowOf(notification.contentIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, opens.component!!.className)
            assertEquals("rating", opens.getStringExtra("destination"))
            assertEquals("5", opens.getStringExtra("stock_id"))
        } finally {
            session.close()
        }
    }

    @Test
    fun aFavouritesPushOpensTheFavouritesTabAfterTheStart() {
        val session = SignedInApp()
        try {
            val notification = push("Your favourites", "Bags are waiting", "destination" to "favorites")
            val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
            // The "favorites" destination from the push is passed on to MainActivity as
            // Destination.FAVORITES under the "DESTINATION" extra, and the splash finishes itself
            // after handing over.
            val next = SignedInApp.nextScreen(splash)!!
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertEquals(Destination.FAVORITES, next.getSerializableExtra("DESTINATION"))
            assertTrue(splash.isFinishing)
        } finally {
            session.close()
        }
    }
}
