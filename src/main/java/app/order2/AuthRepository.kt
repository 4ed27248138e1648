package app.order2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking

class AuthRepository(val authDataStore: DataStore<Preferences>) {

    companion object {
        @JvmField val ACCESS_TOKEN_KEY  = stringPreferencesKey("accessToken")
        @JvmField val REFRESH_TOKEN_KEY = stringPreferencesKey("refreshToken")
        @JvmField val EXPIRES_AT_KEY    = longPreferencesKey("accessTokenExpiresAtUtc")
    }

    /** Emits true/false as login state changes. */
    val loggedInState = MutableStateFlow(true)

    /**
     * Read-only view; it starts as true before any token is read.
     */
    val loggedIn = loggedInState.asStateFlow()

    var onSessionExpired: (() -> Any?)? = null

    /** Returns the "Bearer" authorization value, or null when no access token is stored. */
    fun getBearerToken(): String? {
        // runBlocking blocks the calling thread until each DataStore read finishes.
        val accessToken = runBlocking { readAccessToken() }
        return if (!accessToken.isNullOrEmpty()) "Bearer " + runBlocking { readAccessToken() } else null
    }

    fun isLoggedIn(): Boolean = hasTokens()

    /** True when both an access token and a refresh token are stored. */
    fun hasTokens(): Boolean {
        val accessToken = runBlocking { readAccessToken() }
        // An empty string counts as missing, the same as null. The refresh token is read only when
        // an access token exists.
        if (!accessToken.isNullOrEmpty()) {
            val refreshToken = runBlocking { readRefreshToken() }
            if (!refreshToken.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }
}
