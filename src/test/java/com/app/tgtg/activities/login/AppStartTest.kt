package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Looper
import app.api.ApiService
import app.di.AppComponent
import app.di.ScopedProviders
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.UserSession
import app.order2.saveTokens
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The app's start as the manifest joins it: MainApplication, its DI, and the launcher screen's routing. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    // Opens the splash and runs the main looper until it starts the next screen (up to 10 s)
    private fun nextScreenFromSplash(): Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity
        }
        return next
    }

    @Test
    fun withNobodySignedInTheSplashOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)

        val next = nextScreenFromSplash()!!

        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("FIRST_RUN", false))
    }

    @Test
    fun aSignedInUserGoesFromTheSplashToTheMainScreen() {
        val stub = StubServer().start()
        try {
            // The app's own services, pointed at the backend stand-in through its server setting
            val app = RuntimeEnvironment.getApplication() as MainApplication
            app.getSharedPreferences("TGTGas.PREF", 0).edit().putString("currentServer", Server(url = stub.url).toJson()).commit()
            val component = app.generatedComponent() as AppComponent
            // The server setting is read once per start: the parts of the graph that reach the
            // server are made again from it, as the next start would make them.
            component.serverProvider = ScopedProviders.create(component, 4)
            component.tokenApiServiceProvider = ScopedProviders.create(component, 3)
            component.apiServiceProvider = ScopedProviders.create(component, 2)
            component.authRepositoryProvider = ScopedProviders.create(component, 1)
            component.userRepositoryProvider = ScopedProviders.create(component, 7)
            component.notificationManagerProvider = ScopedProviders.create(component, 11)
            component.orderRepositoryProvider = ScopedProviders.create(component, 12)
            component.appSettingsApiProvider = ScopedProviders.create(component, 14)
            component.favouriteWidgetRepositoryProvider = ScopedProviders.create(component, 15)
            val api = component.apiServiceProvider.get() as ApiService
            val tokens = component.tokenManagerProvider.get() as AuthRepository
            runBlocking {
                val pollingId = api.authenticateWithEmail(EmailAuthenticateRequest(email = "anna@example.org")).getOrThrow().pollingId!!
                val pin = (stub.backend.mail("anna@example.org").body as JsonObject)["pin"]!!.jsonPrimitive.content
                val login = api.authByPin(AuthByRequestPinRequest(email = "anna@example.org", pin = pin, authByRequestPollingId = pollingId)).getOrThrow()
                tokens.saveTokens(login.accessToken!!, login.refreshToken!!, System.currentTimeMillis() + 3_600_000L)
            }
            UserSession.storeUser(UserData(userId = "1"))

            val next = nextScreenFromSplash()!!

            assertEquals(MainActivity::class.java.name, next.component!!.className)
            // The start sync stored the server's user before routing
            assertEquals("anna@example.org", UserSession.getUserData().email)
        } finally {
            UserSession.storeUser(null)
            stub.stop()
        }
    }

    @Test
    fun theStartMovesLegacyLocationAndMileRadiusSettingsToTheUsersKeys() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val prefs = app.getSharedPreferences("TGTG.PREF", 0)
        prefs.edit().putString("currentUserId", "7").putString("location", "55.67,12.56")
            .putString("_selectedRadius", "FIVE_MILES").commit()

        app.onCreate()

        assertEquals("55.67,12.56", prefs.getString("7_location", null))
        assertFalse(prefs.contains("location"))
        assertEquals(8.045, AppSettings2.getRadius(), 1e-9)
        assertFalse(prefs.contains("_selectedRadius"))
    }
}
