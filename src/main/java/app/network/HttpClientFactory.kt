/*
 * Assembles an OkHttp client with 30-second connect, write and read timeouts and retry on
 * connection failure, then adds interceptors in a fixed order: header, DataDome, and the token
 * interceptor only when a token service is supplied, together with a token authenticator. On
 * devices below API 22 it also installs a TLS 1.2 socket factory and connection specs; if any step
 * of that setup throws, it logs the error and builds the client anyway. The instance field json is
 * separate from the static builder in the companion and is never read by it.
 */
package app.network

import android.app.Application
import android.os.Build
import app.api.Tls12SocketFactory
import app.api.TokenApiService
import authenticator.TokenAuthenticator
import co.datadome.sdk.DataDomeInterceptor
import co.datadome.sdk.DataDomeSDK
import interceptor.HeaderInterceptor
import interceptor.TokenInterceptor
import java.security.KeyStore
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import app.image.loader.NavigationFunction
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.internal.checkDuration
import app.order2.AuthRepository
import timber.log.Timber

class HttpClientFactory() {

    /**
     * Configures the Json instance by running JSON_CONFIG against its builder; createClient cannot
     * reach this field because companion members have no instance.
     */
    val json = Json { NavigationFunction.JSON_CONFIG.invoke(this) }

    companion object{

        /**
         * Builds the HTTP client with the header and DataDome interceptors and, when [tokenApi]
         * is given, the token interceptor and authenticator.
         */
       @JvmStatic
       fun createClient(
           application: Application,
           tokenApi: TokenApiService?,
           authRepository: AuthRepository
       ): OkHttpClient {

            // checkDuration returns the timeout already converted to milliseconds
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(checkDuration("timeout", 30, TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(checkDuration("timeout", 30, TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(checkDuration("timeout", 30, TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)

            //region add interceptors
            val headerInterceptor = HeaderInterceptor(authRepository)
            // OkHttp runs application interceptors in the order they are added, so headers are
            // applied before the DataDome and token interceptors see the request.
            okHttpClient.addInterceptor(headerInterceptor)

            // A new DataDome SDK handle bound to the application context is obtained on every
            // createClient call.
            val dataDomeSDK = DataDomeSDK.with(
                application,
                "YOUR_DATADOME_CLIENT_KEY",
                "23.8.1"
            )
            okHttpClient.addInterceptor(DataDomeInterceptor(application, dataDomeSDK))

            // With a null tokenApi, neither the token interceptor nor the authenticator is
            // installed, so a 401 response reaches the caller unchanged.
            tokenApi?.let {
                okHttpClient.addInterceptor(TokenInterceptor(tokenApi, authRepository))
                // OkHttp calls the authenticator when a response demands authentication; it shares
                // the same tokenApi and authRepository as the interceptor above.
                okHttpClient.authenticator(TokenAuthenticator(tokenApi, authRepository))
            }

            // Enables TLS 1.2 on devices below API 22.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Any exception in this block is caught below and only logged, so the builder
                // keeps whatever was set before the failure and the client is still built.
                try {
                    val trustManagerFactory: TrustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory fall back to the platform's default trust
                    // store.
                    trustManagerFactory.init(null as KeyStore?)
                    var trustManagers: Array<TrustManager> =
                        trustManagerFactory.getTrustManagers();
                    // OkHttp's sslSocketFactory overload needs exactly one X509TrustManager, so
                    // any other result aborts the TLS setup through the catch.
                    if (trustManagers.size != 1 || !(trustManagers[0] is X509TrustManager)) {
                        throw IllegalStateException(
                            "Unexpected default trust managers:" + Arrays.toString(
                                trustManagers
                            )
                        );
                    }
                    val trustManager: X509TrustManager = trustManagers[0] as X509TrustManager;
                    val sslContext = SSLContext.getInstance("TLSv1.2");
                    // Null key managers, trust managers and random source make the context use the
                    // provider defaults.
                    sslContext.init(null, null, null);
                    val sslSocketFactory = sslContext.socketFactory;

                    // The default TLS 1.2 factory is wrapped in Tls12SocketFactory and paired with
                    // the trust manager checked above.
                    okHttpClient.sslSocketFactory(Tls12SocketFactory(sslSocketFactory), trustManager)

                    // Narrows MODERN_TLS to TLS 1.2 only, while permitting every cipher suite the
                    // socket supports.
                    val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .allEnabledCipherSuites()
                        .build();

                    // OkHttp falls back through these specs in list order, so the TLS 1.2 spec is
                    // tried first, then COMPATIBLE_TLS; CLEARTEXT is what permits plain http URLs.
                    val specs: MutableList<ConnectionSpec> = java.util.ArrayList()
                    specs.add(cs)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)

                    val unmodifiableSpecs = Collections.unmodifiableList(specs)
                    okHttpClient.connectionSpecs(unmodifiableSpecs)
                } catch (e: Exception) {
                    val logger = Timber.Forest
                    // A Timber tag applies only to the next log call, so it must come directly
                    // before e().
                    logger.tag("OkHttpTLSCompat")
                    logger.e(e, "Error while setting TLS 1.2");
                }
            }

            // Each call creates a new builder and therefore a separate client with its own
            // connection pool.
            return okHttpClient.build()
        }

    }
}
