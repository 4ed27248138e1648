package settings

import app.order2.ChannelConfig

/** The app's configuration as the debug menu reads it: the server message now in force. */
object AppConfig {
    @JvmStatic
    val debugMessage: ChannelConfig
        get() = ChannelConfig.instance
}
