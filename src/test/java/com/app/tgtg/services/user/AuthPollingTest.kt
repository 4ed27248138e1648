/*
 * Runs the mailed-link login flow end to end against a local StubServer. setUp builds the app's
 * HTTP stack on a fresh preferences store and wraps it in AuthRepository. The test first asks for
 * an email login to get a polling id, then runs the AuthPolling worker directly through doWork:
 * once before the stub backend marks the link opened, once after, and once with an unknown id.
 * Each server started in setUp is stopped in tearDown.
 */
package com.app.tgtg.services.user

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.api.ApiService
import app.api.TokenApiService
import app.network.HttpClientFactory
import app.network.adapter.ResultCallAdapterFactory
import app.network.adapter.ResultServices
import app.network.converter.ApiConverterFactory
import app.order2.AuthRepository as TokenManager
import app.tracking.AuthRepository
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import java.io.File
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubserver.StubServer

/**
 * Login by the mailed link: the AuthPolling worker asks the backend stand-in through the app's
 * AuthRepository whether the link was opened, and tells the code screen how it went.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthPollingTest {
    private lateinit var stub: StubServer
    private lateinit var app: Application
    private lateinit var authRepository: AuthRepository

    @Before
    fun setUp() {
        // The server is started first because its url is read for Server and for both Retrofit
        // base urls below.
        stub = StubServer().start()
        app = RuntimeEnvironment.getApplication() as Application
        val server = Server(url = stub.url)
        // A new temporary directory on each run gives the token store an empty file, so tokens
        // saved in one test are not read in the next.
        val dir = Files.createTempDirectory("auth").toFile()
        val tokenManager = TokenManager(
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
                File(dir, "auth.preferences_pb")
            }
        )
        // One JSON converter factory, built from HttpClientFactory's json, is shared by both
        // Retrofit instances.
        val json = HttpClientFactory().json.asConverterFactory("application/json".toMediaType())
        // The token service is built first because the API client below is given it; its own
        // client gets null in that place.
        val tokenApi = ResultServices.wrap(TokenApiService::class.java, Retrofit.Builder().baseUrl(server.url)
            .client(HttpClientFactory.createClient(app, null, tokenManager))
            .addConverterFactory(json)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build().create(TokenApiService::class.java))
        val api = ResultServices.wrap(ApiService::class.java, Retrofit.Builder().baseUrl(server.url)
            .client(HttpClientFactory.createClient(app, tokenApi, tokenManager))
            .addConverterFactory(ApiConverterFactory)
            .addConverterFactory(json)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build().create(ApiService::class.java))
        authRepository = AuthRepository(app, api, tokenManager)
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * Builds the worker by hand with a random id, so it runs outside WorkManager; the worker reads
     * its input under the keys "email" and "pollingId". The progress and foreground updaters hand
     * back futures that are never completed, so a worker that waited on them would not return.
     */
    private fun poll(email: String, pollingId: String): ListenableWorker.Result = runBlocking {
        val params = WorkerParameters(
            UUID.randomUUID(),
            workDataOf("email" to email, "pollingId" to pollingId),
            emptyList(),
            WorkerParameters.RuntimeExtras(),
            0,
            Executors.newSingleThreadExecutor(),
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create() },
        )
        AuthPolling(app, params, authRepository).doWork()
    }

    /**
     * Only Success and Failure carry output here; Retry and any other result give null.
     */
    private fun state(result: ListenableWorker.Result): String? = when (result) {
        is ListenableWorker.Result.Success -> result.outputData.getString("PollingState")
        is ListenableWorker.Result.Failure -> result.outputData.getString("PollingState")
        else -> null
    }

    @Test
    fun pollingWaitsForTheMailedLinkThenLogsIn() = runBlocking {
        val email = "anna@example.org"
        // The !! throws if the response has no polling id, failing the test at this step.
        val pollingId = authRepository.authenticateWithEmail(EmailAuthenticateRequest(email = email)).getOrThrow().pollingId!!

        // Before the link is opened the login is pending: the worker tries again later
        assertEquals(ListenableWorker.Result.retry(), poll(email, pollingId))

        // Marks the polling id's link as opened in the stub backend, so the next poll finds it
        // confirmed.
        stub.backend.confirmLink(pollingId)
        val done = poll(email, pollingId)
        // The class is compared rather than the whole result, because Success's equality also
        // compares its output data, which holds the polling state.
        assertEquals(ListenableWorker.Result.Success::class.java, done.javaClass)
        assertEquals("LoginSuccess", state(done))

        // A login the backend does not know ends the polling with an error
        val unknown = poll(email, "no-such-login")
        // The same email with an id the backend never issued must end in Failure, not Retry.
        assertEquals(ListenableWorker.Result.Failure::class.java, unknown.javaClass)
        assertEquals("PollingError", state(unknown))
    }
}
