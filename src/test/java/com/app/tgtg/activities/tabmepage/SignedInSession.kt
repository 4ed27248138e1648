/*
 * Builds a signed-in test environment around a stub server. It points the app's global preferences
 * and session at the test application, then builds two Retrofit services on the stub's URL: first
 * the token service, then the main ApiService whose HTTP client is given that token service. Still
 * inside the constructor, it signs in through the e-mail PIN flow and stores the tokens and user
 * id. It then opens an in-memory Room database and builds a UserRepository from the API, the DAOs
 * and the auth store. close() clears the user and then stops the stub and the database;
 * awaitChange polls a LiveData while pumping the main looper.
 */
package com.app.tgtg.activities.tabmepage

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.api.ApiService
import app.api.TokenApiService
import app.network.HttpClientFactory
import app.network.adapter.ResultCallAdapterFactory
import app.network.adapter.ResultServices
import app.network.converter.ApiConverterFactory
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.LocationSettingsChecker
import app.order2.UserSession
import app.order2.saveTokens
import app.tracking.UserRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubserver.StubServer

/**
 * Test helper: the backend stand-in, and the app's ApiService and UserRepository built as its DI
 * builds them, signed in by e-mail code as [email] (user "1" of the seed by default).
 */
class SignedInSession(email: String = "anna@example.org", userId: String = "1") {
    /**
     * Started during construction; its url is the base URL of both services, and close() stops it.
     */
    val stub: StubServer = StubServer().start()
    val api: ApiService
    val db: LocalDatabase
    val userRepository: UserRepository

    init {
        val app = RuntimeEnvironment.getApplication()
        // These are global static assignments: each new session overwrites them, and close() does
        // not reset them.
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings2.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        UserSession.context = app
        // A fresh temporary directory per session, so the DataStore file starts empty and no
        // tokens carry over from another session.
        val dir = Files.createTempDirectory("auth").toFile()
        val auth = AuthRepository(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "auth.preferences_pb")
        })
        // One JSON converter, taken from the app's own client factory, is shared by both services
        // so bodies serialize as the app's do.
        val json = HttpClientFactory().json.asConverterFactory("application/json".toMediaType())
        // Built first because the main client takes it as an argument; its own client receives
        // null in that slot.
        val tokenApi = ResultServices.wrap(TokenApiService::class.java, Retrofit.Builder().baseUrl(stub.url)
            .client(HttpClientFactory.createClient(app, null, auth)).addConverterFactory(json)
            .addCallAdapterFactory(ResultCallAdapterFactory()).build().create(TokenApiService::class.java))
        // Retrofit asks converter factories in the order they were added, so ApiConverterFactory
        // gets the first chance at each type and the JSON converter handles the rest.
        api = ResultServices.wrap(ApiService::class.java, Retrofit.Builder().baseUrl(stub.url)
            .client(HttpClientFactory.createClient(app, tokenApi, auth)).addConverterFactory(ApiConverterFactory)
            .addConverterFactory(json).addCallAdapterFactory(ResultCallAdapterFactory()).build().create(ApiService::class.java))
        // Blocking here means the constructor returns only once the tokens are saved, so every
        // request a test makes afterwards is authenticated.
        runBlocking {
            // The flow runs in three steps: request a code by e-mail, read the PIN from the mail
            // the stub recorded, then exchange the PIN and polling id for tokens. Any missing
            // field throws through !! and fails the construction.
            val pollingId = api.authenticateWithEmail(EmailAuthenticateRequest(email = email)).getOrThrow().pollingId!!
            val pin = (stub.backend.mail(email).body as JsonObject)["pin"]!!.jsonPrimitive.content
            val login = api.authByPin(AuthByRequestPinRequest(email = email, pin = pin, authByRequestPollingId = pollingId)).getOrThrow()
            // Expiry is now plus 3,600,000 ms, which is one hour, so the tokens stay valid for the
            // length of a test.
            auth.saveTokens(login.accessToken!!, login.refreshToken!!, System.currentTimeMillis() + 3_600_000L)
        }
        // Stored separately from the tokens. The default id "1" matches the seed user, and close()
        // clears it with null.
        UserSession.storeUser(UserData(userId = userId))
        // Main-thread queries are allowed because Robolectric tests run their code on the main
        // thread.
        db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).allowMainThreadQueries().build()
        // Opened now: Room's open takes the lock that close() holds, so an impression tracker's
        // timer that opened it first could deadlock with close().
        db.openHelper.writableDatabase
        userRepository = UserRepository(app, CoroutineScope(Dispatchers.IO), api, LocationSettingsChecker(app), db.impressionDao(), db.briefOrderDao(), db.biodataDao(), auth)
    }

    /**
     * Clears the user first, then stops the stub, then closes the database.
     */
    fun close() {
        UserSession.storeUser(null)
        stub.stop()
        db.close()
    }

    companion object {
        /** Runs the main looper until [data] holds another value than [before], for up to 5 s; returns it, or null. */
        fun <T> awaitChange(data: LiveData<T>, before: T?): T? {
            val until = System.currentTimeMillis() + 5_000
            // The comparison uses identity (===), so a new object equal to before still counts as
            // a change. For example, with before = null the loop ends at the first non-null value
            // or after 5,000 ms.
            while (data.value === before && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
            // Returns null on timeout, or when the value is still the same instance as before.
            return data.value?.takeIf { it !== before }
        }
    }
}
