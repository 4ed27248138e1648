/*
 * Loads the push notification settings from the user repository into the view model and reports
 * the outcome through its loading, success and error holders. On success the fetched settings are
 * also saved locally; on failure the defaults replace them.
 */
package notificationsettings

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import app.order2.AppSettings2 as AppSettings

internal suspend fun loadSettings(viewModel: NotificationSettingsViewModel) {
    val result = viewModel.userRepository.getPushNotificationSettings()
    result.onSuccess { response: PushNotificationSettingsRequestResponse ->
        viewModel.pushNotificationsSettings = response.pushNotificationsSettings
        AppSettings.savePushNotificationsSettings(viewModel.pushNotificationsSettings)
        viewModel.loading.value = false
        viewModel.success.value = true
    }
    result.onFailure { throwable: Throwable ->
        viewModel.pushNotificationsSettings = NotificationSettingsViewModel.defaultSettings()
        throwable.printStackTrace()
        viewModel.loading.value = false
        viewModel.error.value = throwable
    }
}
