package com.app.tgtg.activities.login

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import animation.MainAction
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.login.LoginState
import app.login.directWebLogin
import app.login.emailCodeVerification
import app.login.loginByThirdPartyCoroutine
import app.login.terms.TermsBottomSheetFragment
import app.order2.AppSettings2
import app.login.model.ErrorInfo
import app.login.optin.OptInContext
import app.order2.AnalyticsTracker
import app.order2.LocationSettingsChecker
import app.tracking.AppSettingsApi
import app.tracking.AuthRepository
import app.tracking.ImpressionTracker
import app.tracking.UserDataSynchronizer
import app.tracking.UserRepository
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Country
import event.ActivityLaunchEvent
import event.DialogEvent
import event.Event
import event.NavigationEvent
import kotlinx.coroutines.launch
import login.FacebookLoginSetup
import login.GoogleSignInSetup

/**
 * The login and sign-up state shared by the login screens (onboarding, e-mail, code, terms): the
 * chosen method, e-mail and country, and the events the screens observe. The requests themselves
 * are the extension coroutines in app.login.
 */
class LoginViewModel(
    val locationSettingsChecker: LocationSettingsChecker,
    val authRepository: AuthRepository,
    val userRepository: UserRepository,
    val appSettingsApi: AppSettingsApi,
    val userDataSynchronizer: UserDataSynchronizer,
    val impressionTracker: ImpressionTracker,
    val pushNotificationHelper: WorkManager,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    val repository: UserRepository
        get() = userRepository

    var email: String? = null
    var country: Country? = null
    var loginType: LoginState? = null

    // The third-party sign-in the terms sheet started; kept here so it outlives the sheet
    var facebookLoginSetup: FacebookLoginSetup? = null
    var googleSignInSetup: GoogleSignInSetup? = null

    val countries = MutableLiveData<List<Country>>()

    // Failures that close the terms sheet with a dialog
    val errors = MutableLiveData<Event<Throwable>>()

    // Errors the screens show by status (ErrorInfo)
    val errorEvents = MutableLiveData<Event<ErrorInfo>>()

    // The screen to open next; the observing screen starts it
    val loginEvent = MutableLiveData<NavigationEvent>()

    fun showError(messageRes: Int?) {
        errorEvents.postValue(Event(ErrorInfo(2, messageRes)))
    }

    fun trackEvent(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) {
        EventTrackingManager.trackEvent(event, properties)
    }

    /**
     * The login button the user chose: "Facebook", "Google" or "Email". E-mail goes on to the
     * e-mail screen; a third-party login first shows its terms sheet, whose continue button signs in.
     */
    fun onLoginMethodSelected(method: String) {
        loginType = when (method) {
            "Facebook" -> LoginState.FACEBOOK
            "Google" -> LoginState.GOOGLE_USER
            else -> LoginState.EMAIL_USER
        }
        if (loginType == LoginState.EMAIL_USER) {
            loginEvent.postValue(ActivityLaunchEvent(EmailAccessActivity::class.java))
        } else {
            loginEvent.postValue(object : DialogEvent() {
                override fun createDialog(): DialogFragment = TermsBottomSheetFragment()
            })
        }
    }

    /** The onboarding pages were seen to the end or skipped. */
    fun completeOnboarding() {
        AppSettings2.setOnboardingSeen(true)
    }

    /** Checks the code mailed for the login started on the e-mail screen. */
    fun verifyCode(pin: String) {
        val pollingId = AppSettings2.appsettings.getString("currentPollingId", null).orEmpty()
        viewModelScope.launch { emailCodeVerification(email.orEmpty(), pin, pollingId) }
    }

    /**
     * Google's sign-in answered: its token logs in (or signs up) through the server; a cancelled or
     * failed sign-in gives the terms sheet back its continue button, as a cancelled Facebook login does.
     */
    fun onGoogleSignIn(token: String?, signedIn: Boolean) {
        if (signedIn) {
            viewModelScope.launch { loginByThirdPartyCoroutine(LoginState.GOOGLE_USER, token) }
        } else {
            errorEvents.postValue(Event(ErrorInfo(4, null)))
        }
    }

    /** An existing user is logged in: on to the main screen, closing the login screens. */
    fun completeLogin(loginType: LoginState, verificationMethod: String) {
        track(AnalyticsKey.LOGIN, loginType, verificationMethod)
        loginEvent.postValue(
            ActivityLaunchEvent(
                MainActivity::class.java,
                bundleOf("ACTION" to MainAction.FORCE_SHOW_DISCOVER),
                clearTask = true,
            )
        )
    }

    /** A new user is signed up: on to the newsletter opt-in of the sign-up flow. */
    fun completeSignup(loginType: LoginState, verificationMethod: String) {
        track(AnalyticsKey.SIGNUP, loginType, verificationMethod)
        loginEvent.postValue(
            ActivityLaunchEvent(
                OptInActivity::class.java,
                bundleOf("OPT_IN_TYPE" to "newsletter", "OPT_IN_CONTEXT" to OptInContext.SIGNUP),
                clearTask = true,
            )
        )
    }

    private fun track(kind: AnalyticsKey, loginType: LoginState, verificationMethod: String) {
        this.loginType = loginType
        EventTrackingManager.identifyUser(userRepository.getUser())
        EventTrackingManager.setProperties(
            mapOf(kind to loginType.name, AnalyticsKey.VERIFICATION_METHOD to verificationMethod)
        )
    }

    /** Logs in with the tokens of a partner login link (DeepLinkActivity). */
    fun getWebToken(loginToken: String, sessionToken: String, onLoggedIn: () -> Unit, onFailed: () -> Unit) {
        viewModelScope.launch { directWebLogin(loginToken, sessionToken, onLoggedIn) { onFailed() } }
    }
}
