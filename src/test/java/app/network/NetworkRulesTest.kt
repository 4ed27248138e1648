/*
 * Points the app's services at a local StubServer. Its URL is written into the "currentServer"
 * preference and read back as a Server. Tokens live in an AuthRepository backed by a Preferences
 * DataStore in a new temp directory, so each test starts with none stored. Tests sign in through
 * the e-mail pin flow, reading the pin from the stub's mail. They then change the token state
 * (expired on the backend, a stored expiry in the past, or a logout) and check what the next
 * authenticated call does. Calls return Result, and failures are unwrapped to ApiError or
 * HttpException.
 */
package app.network

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api.ApiService
import app.api.TokenApiService
import app.network.adapter.ResultServices
import app.network.adapter.ResultCallAdapterFactory
import app.network.converter.ApiConverterFactory
import app.order2.AuthRepository
import app.order2.readAccessTokenExpiresAt
import app.order2.readRefreshToken
import app.order2.saveTokens
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubserver.StubServer

/**
 * The app's network rules (the client's interceptors, the Result call adapter, the converters,
 * the token interceptor and authenticator over the stored tokens) through the app's own
 * ApiService and TokenApiService against the backend stand-in, reached through the
 * "currentServer" setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRulesTest {
    private lateinit var stub: StubServer
    private lateinit var auth: AuthRepository
    private lateinit var server: Server
    private lateinit var api: ApiService

    @Before
    fun setUp() {
        stub = StubServer().start()
        val app = RuntimeEnvironment.getApplication() as Application
        val settings = app.getSharedPreferences("TGTGas.PREF", 0)
        // The Server goes through the "currentServer" preference with toJson and fromJson before
        // its url is used as the base URL.
        settings.edit().putString("currentServer", Server(url = stub.url).toJson()).commit()
        server = Server.fromJson(settings.getString("currentServer", null))!!

        val dir = Files.createTempDirectory("auth").toFile()
        auth = AuthRepository(
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
                File(dir, "auth.preferences_pb")
            }
        )
        // The default services leave OkHttp's enqueue as it is, so answers arrive after the
        // calling coroutine has suspended.
        api = services(answerBeforeSuspending = false)
    }

    /**
     * The token service and the API service as the app's DI builds them (converters and call
     * adapter in its order; the client and Json from HttpClientFactory).
     * With [answerBeforeSuspending] every answer is in before the calling coroutine suspends.
     */
    private fun services(answerBeforeSuspending: Boolean): ApiService {
        // A single converter is built from HttpClientFactory's Json and shared by both Retrofit
        // builders.
        val json = HttpClientFactory().json.asConverterFactory("application/json".toMediaType())
        // With answerBeforeSuspending, enqueue runs the request synchronously with execute and
        // calls the callback on the calling thread, so the result is ready before enqueue returns.
        // Every other Call method is delegated to the real call. An IOException goes to onFailure,
        // while other throwables propagate out of enqueue.
        fun Retrofit.Builder.over(client: OkHttpClient) = if (!answerBeforeSuspending) client(client) else callFactory { request ->
            val call = client.newCall(request)
            object : okhttp3.Call by call {
                override fun enqueue(responseCallback: okhttp3.Callback) = try {
                    responseCallback.onResponse(this, call.execute())
                } catch (e: java.io.IOException) {
                    responseCallback.onFailure(this, e)
                }
            }
        }
        // The token service is built over a client created without a token service. The main
        // service's client is created with this tokenApi.
        val tokenApi = ResultServices.wrap(TokenApiService::class.java, Retrofit.Builder().baseUrl(server.url)
            .over(client(null))
            .addConverterFactory(json)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build().create(TokenApiService::class.java))
        // ApiConverterFactory is added before the JSON converter. Retrofit asks converter
        // factories in the order they were added, so it gets the first chance at each type.
        return ResultServices.wrap(ApiService::class.java, Retrofit.Builder().baseUrl(server.url)
            .over(client(tokenApi))
            .addConverterFactory(ApiConverterFactory)
            .addConverterFactory(json)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build().create(ApiService::class.java))
    }

    @After
    fun tearDown() = stub.stop()

    private fun client(tokenApi: TokenApiService?): OkHttpClient =
        HttpClientFactory.createClient(RuntimeEnvironment.getApplication() as Application, tokenApi, auth)

    /** Logs in by e-mail code as the login screens do and stores the tokens; returns the polling id. */
    private fun signIn(email: String): Unit = runBlocking {
        // The polling id from the e-mail request is required for the pin login that follows.
        val pollingId = api.authenticateWithEmail(EmailAuthenticateRequest(email = email)).getOrThrow().pollingId!!
        // The pin is read from the mail the stub backend recorded for this address.
        val pin = (stub.backend.mail(email).body as JsonObject)["pin"]!!.jsonPrimitive.content
        val login = api.authByPin(AuthByRequestPinRequest(email = email, pin = pin, authByRequestPollingId = pollingId)).getOrThrow()
        // The expiry is stored as absolute epoch milliseconds: now plus the TTL in seconds times
        // 1000. For example, a 3600 s TTL gives now + 3,600,000 ms.
        auth.saveTokens(login.accessToken!!, login.refreshToken!!, System.currentTimeMillis() + login.accessTokenTtlSeconds * 1000L)
    }

    /**
     * Without a token this call is refused with UNAUTHORIZED, which makes it the probe for the
     * token rules.
     */
    private fun activeOrders() = runBlocking { api.listActiveOrders(ListActiveOrdersRequest("1")) }

    @Test
    fun backendErrorsReachTheCallerAsTheAppsErrorType() = runBlocking {
        // Answers that arrive after the caller suspended, and answers already in before it did.
        for (api in listOf(api, services(answerBeforeSuspending = true))) {
            val email = "anna@example.org"
            val pollingId = api.authenticateWithEmail(EmailAuthenticateRequest(email = email)).getOrThrow().pollingId!!

            // A refused code carries the backend's error code.
            val wrongPin = api.authByPin(AuthByRequestPinRequest(email = email, pin = "000000", authByRequestPollingId = pollingId))
            assertEquals("INVALID_PIN", (wrongPin.exceptionOrNull() as ApiError).statusCode)

            // A pending login (202, no body) stays an HttpException, which login polling waits on.
            val pending = api.authByPollingId(AuthByRequestPollingIdRequest(email = email, authByRequestPollingId = pollingId))
            // 202 is HTTP Accepted. It has no error body to map, so it surfaces as Retrofit's
            // HttpException.
            assertEquals(202, (pending.exceptionOrNull() as HttpException).code())

            // Without a token the backend refuses, and no renewal is tried.
            val orders = api.listActiveOrders(ListActiveOrdersRequest("1"))
            assertEquals("UNAUTHORIZED", (orders.exceptionOrNull() as ApiError).statusCode)
        }
    }

    @Test
    fun aTokenTheBackendNoLongerTakesIsRenewedAndTheCallRepeated() {
        signIn("anna@example.org")
        // The bearer value is read before and after the call, so a changed value proves a new
        // token was stored.
        val before = auth.getBearerToken()
        // The stored expiry still lies in the future here, so any renewal must follow from the
        // backend's refusal of the call.
        stub.backend.expireAccessTokens()

        assertTrue(activeOrders().isSuccess)
        assertNotEquals(before, auth.getBearerToken())
        assertTrue(runBlocking { auth.readAccessTokenExpiresAt() }!! > System.currentTimeMillis())
    }

    @Test
    fun aTokenPastItsStoredExpiryIsRenewedBeforeTheCall() {
        signIn("anna@example.org")
        val before = auth.getBearerToken()!!
        // The same access and refresh tokens are saved with an expiry one second in the past, so
        // only the stored expiry marks them stale. getBearerToken's value starts with "Bearer ",
        // which is stripped off before the raw token is saved.
        runBlocking { auth.saveTokens(before.removePrefix("Bearer "), refreshTokenOf(), System.currentTimeMillis() - 1000) }

        assertTrue(activeOrders().isSuccess)
        assertNotEquals(before, auth.getBearerToken())
    }

    @Test
    fun aRefusedRenewalEndsTheSession() {
        signIn("anna@example.org")
        var expired = false
        auth.onSessionExpired = { expired = true }
        // After the backend logs out user "1", both the call and its renewal are refused, and
        // onSessionExpired must have run.
        stub.backend.logout("1")

        val result = activeOrders()

        assertEquals("UNAUTHORIZED", (result.exceptionOrNull() as ApiError).statusCode)
        assertTrue(expired)
        // The session's end starts the tokens' clearing without waiting for it
        runBlocking { withTimeout(5_000) { auth.authDataStore.data.first { AuthRepository.ACCESS_TOKEN_KEY !in it } } }
        assertFalse(auth.hasTokens())
        assertFalse(auth.loggedIn.value)
    }

    /**
     * Reads the stored refresh token, which must be present, hence the non-null assertion.
     */
    private fun refreshTokenOf(): String = runBlocking { auth.readRefreshToken()!! }
}
