/*
 * Creates an account from a third-party token for the selected country. It then refreshes user
 * data and completes sign-up, or shows a busy-servers or connection error.
 */
package app.login

import app.network.ApiError
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest

suspend fun LoginViewModel.signUpByThirdPartyCoroutine(token: String) {
    // This local loginType shadows the view model's property. completeSignup below reads the
    // property through this, falling back to GOOGLE_USER when it is null.
    val loginType = if (loginType == LoginState.GOOGLE_USER) "GOOGLE" else "FACEBOOK"
    // This throws if country is null; loginByThirdPartyCoroutine checks country before launching
    // this function.
    val isoCode = country!!.iso
    val isPartnerMarketingOptInOnRegister = !appSettingsApi.isCountryAllowed(isoCode)

    authRepository.signUpByThirdParty(
        SignUpByThirdPartyRequest(
            token,
            "ANDROID",
            loginType,
            isoCode,
            isPartnerMarketingOptInOnRegister,
            true
        )
    ).onSuccess {
        if (userDataSynchronizer.forceRefresh()) {
            completeSignup(this.loginType ?: LoginState.GOOGLE_USER, "None")
        } else {
            showError(R.string.generic_error_servers_are_busy)
        }
    }.onFailure { e ->
        if (e is ApiError) {
            showError(R.string.generic_error_servers_are_busy)
        } else {
            showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }
}
