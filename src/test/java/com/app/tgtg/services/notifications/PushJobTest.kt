package com.app.tgtg.services.notifications

import android.app.NotificationManager
import android.os.Bundle
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 17: a push message, as the manifest's messaging service receives it, is shown and opens the start screen with its data. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    @Test
    fun aRatingPushPostsANotificationThatOpensTheStartWithItsDestination() {
        val session = SignedInApp()
        try {
            val service = Robolectric.buildService(TGTGFirebaseMessagingService::class.java).create().get()
            // A notification message as Firebase delivers it, with the data the start screen routes on
            val message = Bundle()
            message.putString("gcm.n.e", "1")
            message.putString("gcm.notification.title", "Rate your order")
            message.putString("gcm.notification.body", "How was it?")
            message.putString("destination", "rating")
            message.putString("stock_id", "5")
            service.onMessageReceived(RemoteMessage(message))

            val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            val notification = shadowOf(manager).allNotifications.single()
            assertEquals("Rate your order", shadowOf(notification).contentTitle.toString())
            assertEquals("How was it?", shadowOf(notification).contentText.toString())
            val opens = shadowOf(notification.contentIntent).savedIntent
            assertEquals(SplashActivity::class.java.name, opens.component!!.className)
            assertEquals("rating", opens.getStringExtra("destination"))
            assertEquals("5", opens.getStringExtra("stock_id"))
        } finally {
            session.close()
        }
    }
}
