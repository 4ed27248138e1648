package app.order2

import com.app.tgtg.model.remote.AppSettings

/**
 * The server's app settings as the app last received them, and what they ask of the screens: a
 * message to show on opening, or an app blocked until it is updated. The open activity listens
 * through [callback], which hears each time the message is switched on.
 */
class ChannelConfig {
    var appSettings: AppSettings? = null
    var callback: ((Any?) -> Unit)? = null
    var blockApp = false
    var showMessage by ObservableBooleanProperty(false, this)

    fun currentMessage(): AppSettings = appSettings ?: AppSettings()

    // The kept settings under the name the server switch clears them by: a new server's own
    // settings are fetched again.
    var cachedValue: AppSettings?
        get() = appSettings
        set(value) {
            appSettings = value
        }

    /** Keeps the settings: a message URL turns the message on, of type "BLOCK" it blocks the app. */
    fun update(settings: AppSettings) {
        appSettings = settings
        blockApp = !settings.openMessageUrl.isNullOrEmpty() && settings.openMessageType == "BLOCK"
        showMessage = !settings.openMessageUrl.isNullOrEmpty()
    }

    companion object {
        @JvmStatic
        val instance = ChannelConfig()

        // Artificial network latency in milliseconds, set from the debug menu
        @JvmStatic
        var latency = 0
    }
}
