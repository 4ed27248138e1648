package app.tracking

import android.content.Context
import app.api.ApiService
import app.order2.AppSettings2
import app.order2.AppSettingsSaver
import app.order2.ChannelConfig
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.Country

/**
 * The server's app settings (countries, the message on opening): fetched from the server, kept as
 * JSON under "appSettings" in the settings file and handed to [ChannelConfig].
 */
class AppSettingsApi(
    val context: Context,
    val apiService: ApiService,
    val channelConfig: ChannelConfig,
) {
    /** Hands the settings to [ChannelConfig], which [AppSettingsSaver] then keeps under "appSettings". */
    suspend fun saveAppSettings(settings: AppSettings) {
        channelConfig.update(settings)
        AppSettingsSaver(channelConfig, settings).run()
    }

    /** The server's settings, kept on arrival; the kept ones when the server cannot be reached. */
    suspend fun getAppSettings(): AppSettings =
        apiService.getAppSettings().onSuccess { saveAppSettings(it) }.getOrElse { storedAppSettings() ?: throw it }

    fun storedAppSettings(): AppSettings? =
        AppSettings2.settings.getString("appSettings", null)?.let { runCatching { AppSettings.fromJson(it) }.getOrNull() }

    suspend fun loadConfig(): AppSettings = getAppSettings()

    /** Whether the app runs in the country: it is among the settings' countries. */
    suspend fun isCountryAllowed(isoCode: String?): Boolean = getAppSettings().countries?.any { it.iso == isoCode } == true

    /** The countries the app runs in, from the server's settings. */
    suspend fun getCountries(): List<Country>? = getAppSettings().countries

    /**
     * Keeps this device's messaging token under "pushToken", which the sync job compares against.
     * The server's API has no device-token call, so the token is kept on the device only.
     */
    fun registerPushToken(token: String) {
        AppSettings2.appsettings.edit().putString("pushToken", token).apply()
    }
}
