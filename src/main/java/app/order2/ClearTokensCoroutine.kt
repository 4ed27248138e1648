package app.order2

import androidx.datastore.preferences.core.edit

internal suspend fun AuthRepository.clearTokens() {
    // All three keys are removed in one edit; loggedInState is left unchanged.
    authDataStore.edit { prefs ->
        prefs.remove(AuthRepository.ACCESS_TOKEN_KEY)
        prefs.remove(AuthRepository.REFRESH_TOKEN_KEY)
        prefs.remove(AuthRepository.EXPIRES_AT_KEY)
    }
}
