/*
 * Sends the entered email to the auth repository and turns the reply state into navigation, posted
 * as an ActivityLaunchEvent on loginEvent: a terms screen, a code-entry screen or a partner web
 * login. Before the code-entry or partner screen is posted, the polling id and progress flags are
 * written to AppSettings2 preferences. Failures post either a rate-limit ErrorInfo or a generic
 * error message.
 */
package app.login

import android.net.Uri
import androidx.core.os.bundleOf
import app.network.ApiError
import app.login.model.ErrorInfo
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import event.ActivityLaunchEvent
import app.order2.AppSettings2
import event.Event

suspend fun LoginViewModel.emailAuthenticateCoroutine(email: String) {
    // A state other than TERMS, WAIT or PARTNER matches no branch, so nothing is posted. In the
    // TERMS branch, this.email is the view model's email property, not the function argument.
    authRepository.authenticateWithEmail(EmailAuthenticateRequest(email = email))
        .onSuccess { response ->
            when (response.state) {
                "TERMS" -> loginEvent.postValue(
                    ActivityLaunchEvent(
                        TermsAccessActivity::class.java,
                        bundleOf("email" to this.email)
                    )
                )
                "WAIT" -> response.pollingId?.let {
                    // A WAIT reply with a null pollingId posts nothing. Setting emailSignupOngoing
                    // to false marks this as a login; signUpByEmailCoroutine sets the same flag to
                    // true.
                    AppSettings2.appsettings.edit().putString("currentPollingId", it).apply()
                    AppSettings2.appsettings.edit().putBoolean("emailSignupOngoing", false).apply()

                    loginEvent.postValue(
                        ActivityLaunchEvent(
                            EmailCodeAccessActivity::class.java,
                            bundleOf("email" to email, "pollingId" to it, "signUp" to false)
                        )
                    )
                }

                "PARTNER" -> response.partnerUrl?.let {

                    // A null partnerUrl posts nothing; the flag records that a partner web login
                    // is under way.
                    AppSettings2.appsettings.edit().putBoolean("partnerLoginOngoing", true).apply()

                    // The email and an app redirect are appended to the partner URL as query
                    // parameters, and the web view is asked to clear cookies first.
                    loginEvent.postValue(
                        ActivityLaunchEvent(
                            WebViewActivity::class.java,
                            bundleOf(
                                "URL" to Uri.parse(it).buildUpon()
                                    .appendQueryParameter("email", email)
                                    .appendQueryParameter("redirect", "exampleapp://partnerlogin")
                                    .build().toString(),
                                "TITLE" to R.string.partner_login_title,
                                "CLEAR_COOKIES" to true,
                                "PARTNER_LOGIN" to true
                            )
                        )
                    )
                }
            }
        }
        .onFailure { e ->
            if (e is ApiError) {
                // For ApiError, only TOO_MANY_REQUESTS posts an error; any other API status code
                // posts nothing.
                if (e.statusCode == "TOO_MANY_REQUESTS")
                    errorEvents.postValue(Event(ErrorInfo(8, null)))
            } else {
                showError(R.string.generic_err_undefined_error)
            }
        }
}
