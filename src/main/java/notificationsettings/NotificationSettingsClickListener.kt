/*
 * Routes clicks on the notification settings screen by action number: 0 goes through the
 * back-press dispatcher, and every other value submits changes with false.
 */
package notificationsettings

import android.view.View
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity

internal class NotificationSettingsClickListener(
    private val activity: NotificationSettingsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                activity.submitChanges(false)
            }
        }
    }
}
