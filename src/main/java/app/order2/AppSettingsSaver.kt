/*
 * Saves the given AppSettings as JSON under the "appSettings" key, but only when the repository
 * already holds app settings.
 */
package app.order2

import com.app.tgtg.model.remote.AppSettings

class AppSettingsSaver(private val repository: ChannelConfig, private val settings: AppSettings?) {
    suspend fun run() {
        if (repository.appSettings != null) {
            val local = settings ?: return
            val json = try {
                local.toJson()
            } catch (e: Exception) {
                // A serialization failure leaves the stored value untouched.
                return
            }
            AppSettings2.settings.edit().putString("appSettings", json).apply()
        }
    }
}
