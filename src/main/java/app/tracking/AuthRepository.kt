/*
 * Wraps the authentication calls of ApiService, each returning its Result, and on success of a
 * login-style call persists the access and refresh tokens through storeTokens before the caller
 * continues. The polling call folds its Result into AuthPollingResult, and logout tears down the
 * server session, the stored tokens and any Facebook or Google sign-in state.
 */
package app.tracking

import android.content.Context

import app.api.ApiService
import logging.ErrorLogger
import app.order2.clearTokens
import app.order2.saveTokens
import app.order2.AuthRepository as TokenManager
import com.facebook.FacebookSdk as SocialSdk
import com.facebook.login.LoginManager as SocialLoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.internal.Storage as GoogleSignInManager
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import retrofit2.HttpException

/**
 * Holds the Context used for Google sign-out and the token store that storeTokens and logout both
 * work on.
 */
class AuthRepository(
    val context: Context,
    val apiService: ApiService,
    val tokenManager: TokenManager,
) {

    /**
     * Passes the Result through as returned, without storing tokens, so a success here does not by
     * itself log the user in.
     */
    suspend fun authenticateWithEmail(request: EmailAuthenticateRequest) =
        apiService.authenticateWithEmail(request)

    suspend fun authByPin(request: AuthByRequestPinRequest) =
        apiService.authByPin(request)
            .onSuccess { response -> storeTokens(response) }

    /**
     * Success stores the tokens before wrapping the response; any failure other than an HTTP 202,
     * including non-HTTP exceptions, maps to Failure.
     */
    suspend fun authByPollingId(request: AuthByRequestPollingIdRequest): AuthPollingResult =
        apiService.authByPollingId(request).fold(
            onSuccess = { response ->
                storeTokens(response)
                AuthPollingResult.Success(response)
            },
            onFailure = { exception ->
                // 202 Accepted: the request is still pending
                if (exception is HttpException && exception.code() == 202) {
                    AuthPollingResult.Pending
                } else {
                    AuthPollingResult.Failure
                }
            },
        )

    // Named for Java as written: a Result return mangles the JVM name (OrderFetchContinuation calls it)
    @JvmName("authByToken")
    suspend fun authByToken(request: AuthByRequestTokenRequest) =
        apiService.authByToken(request)
            .onSuccess { response -> storeTokens(response) }

    suspend fun directWebLogin(request: DirectWebToAppLoginRequest) =
        apiService.directWebLogin(request)
            .onSuccess { response -> storeTokens(response) }

    suspend fun loginByThirdParty(request: LoginByThirdPartyRequest) =
        apiService.loginByThirdParty(request)
            .onSuccess { response -> storeTokens(response) }

    /**
     * The server logout is wrapped so that its failure is only logged and does not stop the local
     * sign-out steps that follow.
     */
    suspend fun logout() {
        runCatching { apiService.logout() }
            .onFailure { e -> ErrorLogger.instance.log("Exception Ignored: ${e.message}") }
        tokenManager.clearTokens()
        // The Facebook LoginManager is touched only once its SDK reports it is initialized.
        if (SocialSdk.isInitialized()) {
            SocialLoginManager.getInstance().logOut()
        }

        val googleSignInManager = GoogleSignInManager.getInstance(context)
        // Reads the saved default account while holding the instance's monitor; Google sign-out
        // runs only when such an account exists.
        val lastAccount = synchronized(googleSignInManager) { googleSignInManager.savedDefaultGoogleSignInAccount }
        if (lastAccount != null) {
            val googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN
            // DEFAULT_SIGN_IN comes from Java and is seen as nullable, so requireNotNull throws
            // IllegalArgumentException instead of passing null to getClient.
            val safeOptions: GoogleSignInOptions = requireNotNull(googleSignInOptions)
            GoogleSignIn.getClient(context, safeOptions).signOut()
        }
    }

    /**
     * Sign-up can succeed without a loginResponse; then no tokens are stored and the successful
     * Result is still returned.
     */
    suspend fun signUpByEmail(request: SignUpByEmailRequest) =
        apiService.signUpByEmail(request)
            .onSuccess { response ->
                response.loginResponse
                    ?.let { token -> storeTokens(token) }
            }

    suspend fun signUpByThirdParty(request: SignUpByThirdPartyRequest) =
        apiService.signUpByThirdParty(request)
            .onSuccess { response -> storeTokens(response) }

    /**
     * Waits until the tokens are written, so the calls that follow a login (the start sync) send
     * them.
     */
    suspend fun storeTokens(response: LoginResponse) {
        // Null tokens are saved as empty strings, and the expiry is absolute epoch milliseconds: a
        // TTL of 3600 s at now = 1,000,000 ms gives 4,600,000 ms; the 1000L literal makes the
        // product Long.
        tokenManager.saveTokens(
            accessToken = response.accessToken.orEmpty(),
            refreshToken = response.refreshToken.orEmpty(),
            expiresAtUtc = System.currentTimeMillis() + response.accessTokenTtlSeconds * 1000L,
        )
    }
}
