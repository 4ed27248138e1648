package com.app.tgtg.activities.checkout.viewmodels

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import animation.KeyStoreHelper
import app.api.ApiService
import app.api.TokenApiService
import app.checkout.model.PaymentCompletedEvent
import app.checkout.model.PaymentRepository
import app.checkout2.AbortOrderCoroutine
import app.checkout2.CreateOrderCoroutine
import app.checkout2.FetchItemCoroutine
import app.network.HttpClientFactory
import app.network.adapter.ResultCallAdapterFactory
import app.network.adapter.ResultServices
import app.network.converter.ApiConverterFactory
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.LocationSettingsChecker
import app.order2.saveTokens
import app.tracking.UserRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubserver.StubServer

/**
 * Job 9: an item reserved and paid through the checkout's view models and PaymentRepository,
 * against the backend stand-in, as the checkout screens run them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutPaymentTest {
    private lateinit var stub: StubServer
    private lateinit var repository: PaymentRepository
    private lateinit var checkout: EmbeddedCheckoutViewModel
    private lateinit var db: LocalDatabase
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        stub = StubServer().start()
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings2.pinSettings = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppSettings2.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        val server = Server(url = stub.url)
        val dir = Files.createTempDirectory("auth").toFile()
        val auth = AuthRepository(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "auth.preferences_pb")
        })
        val json = HttpClientFactory().json.asConverterFactory("application/json".toMediaType())
        val tokenApi = ResultServices.wrap(TokenApiService::class.java, Retrofit.Builder().baseUrl(server.url)
            .client(HttpClientFactory.createClient(app, null, auth)).addConverterFactory(json)
            .addCallAdapterFactory(ResultCallAdapterFactory()).build().create(TokenApiService::class.java))
        val api = ResultServices.wrap(ApiService::class.java, Retrofit.Builder().baseUrl(server.url)
            .client(HttpClientFactory.createClient(app, tokenApi, auth)).addConverterFactory(ApiConverterFactory)
            .addConverterFactory(json).addCallAdapterFactory(ResultCallAdapterFactory()).build().create(ApiService::class.java))
        runBlocking {
            val email = "anna@example.org"
            val pollingId = api.authenticateWithEmail(EmailAuthenticateRequest(email = email)).getOrThrow().pollingId!!
            val pin = (stub.backend.mail(email).body as JsonObject)["pin"]!!.jsonPrimitive.content
            val login = api.authByPin(AuthByRequestPinRequest(email = email, pin = pin, authByRequestPollingId = pollingId)).getOrThrow()
            auth.saveTokens(login.accessToken!!, login.refreshToken!!, System.currentTimeMillis() + login.accessTokenTtlSeconds * 1000L)
        }
        db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).allowMainThreadQueries().build()
        val users = UserRepository(app, CoroutineScope(Dispatchers.IO), api, LocationSettingsChecker(app), db.impressionDao(), db.briefOrderDao(), db.biodataDao(), auth)
        repository = PaymentRepository(db.biodataDao(), api, users)
        checkout = EmbeddedCheckoutViewModel(SavedStateHandle(), users, repository)
    }

    @After
    fun tearDown() {
        db.close()
        stub.stop()
    }

    private fun <T> latest(channel: androidx.lifecycle.LiveData<T>): T? {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return channel.value
    }

    private suspend fun waitFor(condition: () -> Boolean) = withTimeout(10_000) { while (!condition()) yield() }

    private fun stockOf(itemId: String) = runBlocking { repository.fetchItem(itemId).getOrThrow().itemsAvailable }

    @Test
    fun aReservedItemIsPaidAndTheOrderCompletes() = runBlocking {
        FetchItemCoroutine(checkout, "100").run()
        // Prices per quantity: up to the purchase limit of 2
        assertEquals(7000, checkout.findPriceSpecification(2)!!.total!!.minorUnits)
        assertNull(checkout.findPriceSpecification(3))

        // Reserving takes the stock and keeps polling the order until the payment settles it
        val reservation = launch(Dispatchers.IO) { CreateOrderCoroutine(checkout, false).run(this) }
        waitFor { checkout.getOrderId() != null }
        val orderId = checkout.getOrderId()!!
        assertEquals(2, stockOf("100"))

        val payment = PaymentViewModel(app, SavedStateHandle(), repository, KeyStoreHelper())
        payment.submitAuthorization(
            AuthorizationPayload(false, PaymentType.CREDITCARD.name, "adyenAuthorizationPayload", "{\"type\":\"scheme\"}"),
            PaymentMethods(paymentProvider = "ADYEN", paymentType = PaymentType.CREDITCARD),
            orderId,
            System.currentTimeMillis(),
            "adyencheckout://payment"
        )
        assertEquals(orderId, (latest(payment.events) as PaymentCompletedEvent).orderId)
        assertEquals("ACTIVE", stub.backend.orders[orderId]!!.state)
        withTimeout(10_000) { reservation.join() }
    }

    @Test
    fun aSoldOutItemIsNotReservedAndAnAbortedReservationGivesItsStockBack() = runBlocking {
        FetchItemCoroutine(checkout, "101").run()
        CreateOrderCoroutine(checkout, false).run(this)
        assertEquals(CreateOrderResponse.CreateOrderState.SOLD_OUT, latest(checkout.itemState.value))
        assertNull(checkout.getOrderId())

        FetchItemCoroutine(checkout, "100").run()
        val reservation = launch(Dispatchers.IO) { CreateOrderCoroutine(checkout, false).run(this) }
        waitFor { checkout.getOrderId() != null }
        assertEquals(2, stockOf("100"))
        AbortOrderCoroutine(checkout).run()
        assertEquals(AbortState.SUCCESS, latest(checkout.cardState.value))
        assertNull(checkout.getOrderId())
        assertEquals(3, stockOf("100"))
        withTimeout(10_000) { reservation.join() }
        assertTrue(reservation.isCompleted)
    }
}
