package authenticator

import app.api.TokenApiService
import app.order2.AuthRepository
import app.order2.ClearStateLambda
import app.order2.readRefreshToken
import app.order2.saveTokens
import com.app.tgtg.model.remote.user.requests.RefreshTokenRequest
import coroutines.CoroutineLauncher
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by renewing the tokens through [tokenApi] and sending the request again with the
 * new access token. When the renewal is refused the session ends through ClearStateLambda: the
 * tokens' clearing is started, [AuthRepository.onSessionExpired] is called and the user is logged out.
 */
class TokenAuthenticator(
    private val tokenApi: TokenApiService,
    private val authRepository: AuthRepository
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that was already sent again after a renewal is not retried a second time.
        if (response.priorResponse != null) return null
        if (!authRepository.hasTokens()) return null
        val bearer = renewTokens(tokenApi, authRepository, response.request.header("Authorization"))
            ?: return null
        return response.request.newBuilder().header("Authorization", bearer).build()
    }
}

/**
 * Renews the tokens unless another request already did so since [usedBearer] was read; returns the
 * new "Bearer" value, or null when the backend refused the refresh token.
 */
internal fun renewTokens(
    tokenApi: TokenApiService,
    authRepository: AuthRepository,
    usedBearer: String?
): String? = synchronized(authRepository) {
    val current = authRepository.getBearerToken()
    if (current != null && current != usedBearer) return current
    val refreshToken = runBlocking { authRepository.readRefreshToken() } ?: return null
    val result = runBlocking { tokenApi.refreshToken(RefreshTokenRequest(refreshToken)) }
    // Without an answer (no network) the session stays; only a refusal ends it.
    if (result.exceptionOrNull() is IOException) return null
    val login = result.getOrNull()
    val accessToken = login?.accessToken
    val newRefreshToken = login?.refreshToken
    if (login == null || accessToken == null || newRefreshToken == null) {
        CoroutineLauncher.runBlocking(ClearStateLambda(authRepository, null))
        return null
    }
    val expiresAt = System.currentTimeMillis() + login.accessTokenTtlSeconds * 1000L
    runBlocking { authRepository.saveTokens(accessToken, newRefreshToken, expiresAt) }
    authRepository.getBearerToken()
}
