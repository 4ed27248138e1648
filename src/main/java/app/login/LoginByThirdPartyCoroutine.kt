/*
 * Logs in with a Google or Facebook token. On success it refreshes user data before completing
 * login. A FAILED_LOGIN API error starts signUpByThirdPartyCoroutine instead.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.network.ApiError
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import kotlinx.coroutines.launch

suspend fun LoginViewModel.loginByThirdPartyCoroutine(loginType: LoginState, token: String?) {
    // Any login type other than GOOGLE_USER is sent as FACEBOOK.
    val service = if (loginType == LoginState.GOOGLE_USER) "GOOGLE" else "FACEBOOK"

    authRepository.loginByThirdParty(LoginByThirdPartyRequest(token, "ANDROID", service))
        .onSuccess {
            // Login completes only if the forced refresh succeeds; otherwise the busy-servers
            // error is shown.
            if (userDataSynchronizer.forceRefresh()) {
                completeLogin(loginType, "None")
            } else {
                showError(R.string.generic_error_servers_are_busy)
            }
        }
        .onFailure { e ->
            if (e is ApiError) {
                // An unknown third-party account is signed up instead
                if (e.statusCode == "FAILED_LOGIN") {
                    if (country != null && token != null) {
                        // Sign-up is launched in a new coroutine rather than awaited, so this
                        // function returns before sign-up finishes. When country or token is null,
                        // nothing is shown.
                        viewModelScope.launch { signUpByThirdPartyCoroutine(token) }
                    }
                } else {
                    showError(R.string.generic_error_servers_are_busy)
                }
            } else {
                showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
}
