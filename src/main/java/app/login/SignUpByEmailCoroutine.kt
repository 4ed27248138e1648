/*
 * Registers the view model's email for the selected country. An AUTHENTICATED reply refreshes user
 * data and completes sign-up directly. A WAIT reply stores the polling id, marks an email sign-up
 * as ongoing and opens the code-entry screen in sign-up mode. API errors and other failures show
 * different messages.
 */
package app.login

import androidx.core.os.bundleOf
import app.network.ApiError
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import event.ActivityLaunchEvent
import app.order2.AppSettings2

suspend fun LoginViewModel.signUpByEmailCoroutine() {
    // country must be set before this is called; a null country throws here, before any request is
    // sent.
    val isoCode = country!!.iso
    // The marketing opt-in flag is true exactly when isCountryAllowed returns false for this ISO
    // code.
    val isPartnerMarketingOptInOnRegister = !appSettingsApi.isCountryAllowed(isoCode)

    authRepository.signUpByEmail(
        SignUpByEmailRequest(
            isoCode,
            "ANDROID",
            email,
            null,
            isPartnerMarketingOptInOnRegister,
            true
        )
    ).onSuccess { response ->
        when (response.state) {
            "AUTHENTICATED" -> response.loginResponse?.let {
                // A null loginResponse skips this step. If the refresh fails, sign-up is not
                // completed.
                if (userDataSynchronizer.forceRefresh()) {
                    completeSignup(LoginState.EMAIL_USER, "None")
                } else {
                    showError(R.string.generic_err_undefined_error)
                }
            }

            "WAIT" -> response.pollingId?.let { pollingId ->
                AppSettings2.appsettings.edit().putString("currentPollingId", pollingId).apply()

                // A null email skips the flag and the screen launch, although the polling id has
                // already been saved.
                email?.let {
                    AppSettings2.appsettings.edit().putBoolean(
                        "emailSignupOngoing",
                        true
                    ).apply()

                    AppSettings2.appsettings.edit().putBoolean("emailSignupOngoing", true).apply()

                    loginEvent.postValue(
                        ActivityLaunchEvent(
                            EmailCodeAccessActivity::class.java,
                            bundleOf("email" to it, "pollingId" to pollingId, "signUp" to true)
                        )
                    )
                }
            }
        }
    }.onFailure { e ->
        if (e is ApiError) {
            showError(R.string.generic_err_undefined_error)
        } else {
            showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }
}
