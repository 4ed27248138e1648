/*
 * Removes the stored access token, refresh token and expiry in one DataStore edit, and wraps that
 * removal as a coroutine body that callers start on their own continuation; loggedInState is left
 * unchanged.
 */
package app.order2

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal suspend fun AuthRepository.clearTokens() {
    authDataStore.edit { prefs ->
        prefs.remove(AuthRepository.ACCESS_TOKEN_KEY)
        prefs.remove(AuthRepository.REFRESH_TOKEN_KEY)
        prefs.remove(AuthRepository.EXPIRES_AT_KEY)
    }
}

/**
 * The token clearing as a coroutine body, which ClearStateLambda launches without waiting for it:
 * [clearTokens] on [tokenManager].
 */
class ClearTokensCoroutine(
    val tokenManager: AuthRepository,
    val completion: Continuation<*>? = null,
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { tokenManager.clearTokens() }
        // Starts the body without a dispatcher hop; returns the suspension marker if the edit
        // suspends, otherwise its result.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
