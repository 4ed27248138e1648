/*
 * Bundles the notification settings screen's deferred actions into one zero-argument callable
 * chosen by step: submitting changes, going back, building the progress controller, opening the
 * system notification settings and checking notification permission. The activity's
 * pendingPermissionCheck flag links the last steps, since steps 3 and 4 clear it and the fallback
 * step checks only while it is still set.
 */
package notificationsettings

import android.content.Intent
import android.os.Build
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import app.checkout3.ProgressController
import app.discover.view.DimensionUtils
import app.navigation.goBack

// Step 2 creates the screen's progress controller; every other step runs an action and yields Unit.
internal class NotificationSettingsAction(
    private val activity: NotificationSettingsActivity,
    private val step: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (step) {
            0 -> {
                // Passes true, while the click listener's submit path passes false.
                activity.submitChanges(true)
            }
            1 -> {
                goBack(activity, clearTask = true)
            }
            2 -> {
                return ProgressController(activity)
            }
            3 -> {
                // Cleared before leaving for system settings, so a later fallback step does not
                // run the permission check as well.
                activity.pendingPermissionCheck = false
                val intent = Intent()
                // Newer platforms read the package from the public extra, older ones from the legacy keys.
                if (Build.VERSION.SDK_INT > 25) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }
                activity.startActivity(intent)
            }
            4 -> {
                activity.pendingPermissionCheck = false
                activity.checkNotificationPermission()
            }
            else -> {
                if (activity.pendingPermissionCheck) {
                    activity.checkNotificationPermission()
                }
            }
        }
        return Unit
    }
}
