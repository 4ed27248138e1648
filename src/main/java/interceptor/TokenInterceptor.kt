package interceptor

import app.api.TokenApiService
import app.order2.AuthRepository
import app.order2.readAccessTokenExpiresAt
import authenticator.renewTokens
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as a "Bearer" Authorization header. A token whose stored expiry
 * has passed is renewed through [tokenApi] before the request goes out.
 */
class TokenInterceptor(
    private val tokenApi: TokenApiService,
    private val authRepository: AuthRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val expiresAt = runBlocking { authRepository.readAccessTokenExpiresAt() }
        if (expiresAt != null && expiresAt <= System.currentTimeMillis() && authRepository.hasTokens()) {
            renewTokens(tokenApi, authRepository, authRepository.getBearerToken())
        }
        val bearer = authRepository.getBearerToken() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", bearer).build())
    }
}
