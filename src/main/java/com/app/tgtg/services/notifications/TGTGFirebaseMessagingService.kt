package com.app.tgtg.services.notifications

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.order2.AnalyticsTracker
import app.tracking.AppSettingsApi
import app.tracking.AuthRepository
import com.app.tgtg.R
import com.app.tgtg.activities.login.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import notifications.HiltFirebaseMessagingService

/**
 * The push messages the manifest routes here (HiltFirebaseMessagingService hands in its fields): a
 * message is shown as a notification that opens the start screen with the message's data as extras
 * ("destination", "stock_id": SplashEventHandler routes on them); a new messaging token is kept for
 * the token sync (AppSettingsApi.registerPushToken).
 */
class TGTGFirebaseMessagingService : HiltFirebaseMessagingService() {
    lateinit var appSettingsApi: AppSettingsApi
    lateinit var authRepository: AuthRepository
    lateinit var coroutineScope: CoroutineScope
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onNewToken(token: String) {
        appSettingsApi.registerPushToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val shown = message.notification ?: return
        val manager = NotificationManagerCompat.from(this)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.push_notification_channel))
                .build()
        )
        val intent = Intent(this, SplashActivity::class.java)
        message.data.forEach { (key, value) -> intent.putExtra(key, value) }
        val id = (message.messageId ?: message.data.toString()).hashCode()
        val pendingIntent = PendingIntent.getActivity(
            this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.gfx_notification_icon)
            .setContentTitle(shown.title)
            .setContentText(shown.body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        const val CHANNEL_ID = "push"
    }
}
