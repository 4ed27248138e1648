/*
 * Saves the screen's changes. The newsletter choice goes to the repository only when it differs
 * from the stored user. Push settings are sent to the server unless they equal the defaults, and
 * the server's reply then replaces both the view model's copy and the local copy.
 */
package notificationsettings

import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsViewModel
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import app.order2.AppSettings2 as AppSettings

internal suspend fun saveSettings(viewModel: NotificationSettingsViewModel) {
    viewModel.loading.value = true

    val wantsNewsletter = viewModel.wantsNewsletter
    if (viewModel.userRepository.getUser().wantsNewsletter() != wantsNewsletter) {
        // The flag is set before the remote update runs, so it stays set even if that update
        // fails.
        AppSettings.setNewsletterChanged(true)
        viewModel.userRepository.updateNewsletter(wantsNewsletter)
    }

    // Settings equal to the defaults are not sent to the server.
    if (NotificationSettingsViewModel.defaultSettings() == viewModel.pushNotificationsSettings) {
        viewModel.loading.value = false
        viewModel.success.value = true
    } else {
        viewModel.loading.value = true
        val requestResponse = PushNotificationSettingsRequestResponse(
            pushNotificationsSettings = viewModel.pushNotificationsSettings
        )
        val result = viewModel.userRepository.updatePushNotificationSettings(requestResponse)
        result.onSuccess { response: PushNotificationSettingsRequestResponse ->
            AppSettings.savePushNotificationsSettings(response.pushNotificationsSettings)
            viewModel.pushNotificationsSettings = response.pushNotificationsSettings
            viewModel.loading.value = false
            viewModel.success.value = true
        }
        result.onFailure { throwable: Throwable ->
            viewModel.loading.value = false
            viewModel.error.value = throwable
            throwable.printStackTrace()
        }
    }
}
