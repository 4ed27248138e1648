/*
 * Stores both tokens in one DataStore edit, then marks the session logged in.
 */
package app.order2

import androidx.datastore.preferences.core.edit

internal suspend fun AuthRepository.saveTokens(
    accessToken: String,
    refreshToken: String,
    expiresAtUtc: Long,
) {
    authDataStore.edit { prefs ->
        prefs[AuthRepository.ACCESS_TOKEN_KEY]  = accessToken
        prefs[AuthRepository.REFRESH_TOKEN_KEY] = refreshToken
        // An expiry of 0 or less keeps whatever expiry was stored before.
        if (expiresAtUtc > 0) prefs[AuthRepository.EXPIRES_AT_KEY] = expiresAtUtc
    }
    loggedInState.value = true
}
