package app.api

import com.app.tgtg.model.remote.Server

/** Holds the app's [ApiService] and the server it talks to. */
class ApiRepository(val apiService: ApiService) {

    companion object {
        /** Set by MainApplication at start. */
        lateinit var instance: ApiRepository

        /** The server read from the "currentServer" setting, or the one picked in settings. */
        var currentServer: Server? = null
    }
}
