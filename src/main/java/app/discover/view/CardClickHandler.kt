/*
 * Handles taps on the careers card as a one-argument function of View. Mode 0 opens the user's
 * careers URL with an ACTION_VIEW intent, and any other mode dismisses the card.
 */
package app.discover.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.order2.AppSettings2
import app.order2.UserSession
import app.activity.BaseDisposableActivity as BaseActivity
import kotlin.jvm.internal.Lambda

class CardClickHandler(private val owner: CareersBucketView, private val mode: Int) : Lambda<Unit>(1),
    (View) -> Unit {

    fun onClick(view: View) {
        when (mode) {
            0 -> {
                val activity: Activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(owner.context) as BaseActivity
                // A null URL makes the tap do nothing.
                val careersUrl = UserSession.instance.getUserData().careersUrl
                if (careersUrl != null) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(careersUrl)))
                }
            }
            else -> {
                // The key includes the current user id, so dismissal is remembered per user. The
                // flag is written first, then the event is logged, then the owner's removal
                // callback receives its row.
                AppSettings2.usersettings.edit()
                    .putBoolean("${AppSettings2.currentUserId}_careersCardDismissed", true).apply()
                EventTrackingManager.logEventWithProperty(
                    TrackingEvent.ACTION_DISCOVER_CARD_DISMISSED,
                    AnalyticsKey.TYPE,
                    "Careers"
                )
                owner.selfRemovalCallback.invoke(owner.discoverRow)
            }
        }
    }

    override fun invoke(view: View) {
        onClick(view)
    }
}
