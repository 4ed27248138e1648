/*
 * Adapts the notification settings screen's switch and observer callbacks to one single-argument
 * function chosen by step. Toggle steps write the Boolean into the view model's settings or
 * newsletter flag, or pass control to the reminder toggle. They then notify the activity through
 * onReminderDayChanged, onSettingsChanged or onDailyReminderToggled. Observer steps take nullable
 * values and ignore null.
 */
package notificationsettings

import analytics.NotificationCategory
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity

// Steps 0-11 are switch toggles, step 12 observes the loading state and higher steps observe errors.
internal class NotificationToggleLambda(
    private val activity: NotificationSettingsActivity,
    private val step: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (step) {
            in 0..11 -> {
                // Toggle steps need a non-null Boolean, and the cast throws for anything else.
                onToggle(value as Boolean)
            }
            12 -> {
                // A null emission is skipped, so the progress indicator stays in its current
                // state.
                val loading = value as Boolean?
                if (loading != null) {
                    if (loading) {
                        activity.progressController.show(activity.binding.root)
                    } else {
                        activity.progressController.hide()
                    }
                }
            }
            else -> {
                // Every step above 12 treats the value as an error, and any non-null one shows the
                // same generic toast whatever its type or message.
                val error = value as Throwable?
                if (error != null) {
                    Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun onToggle(enabled: Boolean) {
        when (step) {
            // Steps 0 to 6 map to Monday through Sunday in order; for example, step 3 writes
            // thursday.
            0 -> {
                // The ?. chain skips the write when the settings or dailyReminder are null, but
                // onReminderDayChanged still runs.
                activity.viewModel.pushNotificationsSettings?.dailyReminder?.monday = enabled
                NotificationSettingsActivity.onReminderDayChanged(activity, enabled)
            }
            1 -> {
                activity.viewModel.pushNotificationsSettings?.dailyReminder?.tuesday = enabled
                NotificationSettingsActivity.onReminderDayChanged(activity, enabled)
            }
            2 -> {
                activity.viewModel.pushNotificationsSettings?.dailyReminder?.wednesday = enabled
                NotificationSettingsActivity.onReminderDayChanged(activity, enabled)
            }
            3 -> {
                activity.viewModel.pushNotificationsSettings?.dailyReminder?.thursday = enabled
                NotificationSettingsActivity.onReminderDayChanged(activity, enabled)
            }
            4 -> {
                activity.viewModel.pushNotificationsSettings?.dailyReminder?.friday = enabled
                NotificationSettingsActivity.onReminderDayChanged(activity, enabled)
            }
            5 -> {
                activity.viewModel.pushNotificationsSettings?.dailyReminder?.saturday = enabled
                NotificationSettingsActivity.onReminderDayChanged(activity, enabled)
            }
            6 -> {
                activity.viewModel.pushNotificationsSettings?.dailyReminder?.sunday = enabled
                NotificationSettingsActivity.onReminderDayChanged(activity, enabled)
            }
            7 -> {
                // Only a real change marks the newsletter as changed, so emitting the current
                // value again leaves newsletterChanged and the activity untouched.
                if (activity.viewModel.wantsNewsletter != enabled) {
                    activity.viewModel.wantsNewsletter = enabled
                    activity.viewModel.newsletterChanged = true
                    activity.onSettingsChanged()
                }
            }
            8 -> {
                // The switch value is not used here.
                activity.onDailyReminderToggled()
            }
            9 -> {
                val viewModel = activity.viewModel
                viewModel.pushNotificationsSettings?.announcements = enabled
                // The analytics event is recorded with its category even when the settings object
                // is null and nothing was written.
                viewModel.trackNotificationSetting(NotificationCategory.MARKETING, enabled)
                activity.onSettingsChanged()
            }
            10 -> {
                val viewModel = activity.viewModel
                viewModel.pushNotificationsSettings?.transactional = enabled
                viewModel.trackNotificationSetting(NotificationCategory.IMPORTANT_UPDATES, enabled)
                activity.onSettingsChanged()
            }
            else -> {
                // Only step 11 reaches here, because invoke calls onToggle just for steps 0 to 11.
                val viewModel = activity.viewModel
                viewModel.pushNotificationsSettings?.supplyAlerts = enabled
                viewModel.trackNotificationSetting(NotificationCategory.BAG_ALERTS, enabled)
                activity.onSettingsChanged()
            }
        }
    }
}
