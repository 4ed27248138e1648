/*
 * Verifies a PIN sent by email, then refreshes user data and marks the email verified. It then
 * finishes either login or signup, chosen by the emailSignupOngoing setting and tagged "Code". A
 * failed request and a failed refresh both show the servers-busy error.
 */
package app.login

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import app.order2.AppSettings2

suspend fun LoginViewModel.emailCodeVerification(email: String, authByPin: String, authByRequestPollingId: String)  {
    val result = authRepository.authByPin(AuthByRequestPinRequest(email = email, pin = authByPin, authByRequestPollingId = authByRequestPollingId))
    result.onSuccess {
        if (userDataSynchronizer.forceRefresh()) {
            userRepository.currentUser().setUserEmailVerified(true);
            // bool is true when no signup is ongoing. A missing flag defaults to false, so an
            // unset flag leads to login.
            val bool = !AppSettings2.appsettings.getBoolean("emailSignupOngoing", false);
            val loginState = LoginState.EMAIL_USER;
            if (bool) {
                completeLogin(loginState, "Code");
            } else {
                // The flag is cleared before signup completes, so a later code verification is
                // treated as a login.
                AppSettings2.appsettings.edit().putBoolean("emailSignupOngoing", false).apply();
                completeSignup(loginState, "Code")
            }
        } else {
            showError(R.string.generic_error_servers_are_busy)
        }
    }
    result.onFailure {
        showError(R.string.generic_error_servers_are_busy)
    }
}
