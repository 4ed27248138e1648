/*
 * Follows the PIN flow but authenticates with the token from an emailed link and tags completion
 * "Link". Errors go to the caller's onError instead of being shown here. Login or signup is chosen
 * from the emailSignupOngoing setting.
 */
package app.login

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import app.order2.AppSettings2

suspend fun LoginViewModel.emailLinkVerification(
    email: String,
    authByToken: String,
    authByRequestPollingId: String,
    onError: (Int) -> Unit
) {
    val result = authRepository.authByToken(AuthByRequestTokenRequest(email = email, token = authByToken, authByRequestPollingId = authByRequestPollingId))
    result.onSuccess {
        if (userDataSynchronizer.forceRefresh()) {
            userRepository.currentUser().setUserEmailVerified(true);
            // The flag is only read on this path, not cleared, so it stays set after signup
            // completes.
            val equal = AppSettings2.appsettings.getBoolean("emailSignupOngoing", false);
            val loginState = LoginState.EMAIL_USER;
            if (!equal) {
                completeLogin(loginState, "Link");
            } else completeSignup(loginState, "Link");
        } else {
            onError(R.string.generic_err_undefined_error);
        }
    }
    result.onFailure {
        onError(R.string.generic_err_undefined_error);
    }
}
