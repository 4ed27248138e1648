/*
 * Exchanges a login token and a session token for a session, then forces a user data refresh
 * before reporting success. A failed request and a failed refresh both report the same generic
 * error resource.
 */
package app.login

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest

suspend fun LoginViewModel.directWebLogin(
    loginToken: String,
    sessionToken: String,
    onLoggedIn: Function0<Unit>,
    onError: (Int) -> Unit
) {
    val result = authRepository.directWebLogin(DirectWebToAppLoginRequest(loginToken = loginToken, sessionToken = sessionToken))
    result.onSuccess {
        // The logged-in flag is raised only after the refresh returns true; a false refresh leaves
        // it untouched and reports the error.
        if (userDataSynchronizer.forceRefresh()) {
            authRepository.tokenManager.loggedInState.value = true
            onLoggedIn.invoke();
        } else {
            onError(R.string.generic_err_undefined_error);
        }
    }
    result.onFailure {
        onError(R.string.generic_err_undefined_error)
    }
}
