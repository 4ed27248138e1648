/*
 * Rebuilds each outgoing request with JSON and device-locale language headers before passing it
 * down the OkHttp chain.
 */
package interceptor

import app.order2.AuthRepository
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every backend request carries. */
class HeaderInterceptor(private val authRepository: AuthRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces earlier values of the same name, so these always override a caller's
        // own.
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
        return chain.proceed(request)
    }
}
