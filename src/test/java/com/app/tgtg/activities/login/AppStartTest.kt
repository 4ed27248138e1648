package com.app.tgtg.activities.login

import android.content.Intent
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.order2.AppSettings2
import app.order2.UserSession
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start as the manifest joins it: MainApplication, its DI, and the launcher screen's routing. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    // Opens the splash and runs the main looper until it starts the next screen
    private fun nextScreenFromSplash(): Intent? =
        SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())

    @Test
    fun withNobodySignedInTheSplashOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)

        val next = nextScreenFromSplash()!!

        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("FIRST_RUN", false))
    }

    @Test
    fun aSignedInUserGoesFromTheSplashToTheMainScreen() {
        // The app's own services, pointed at the backend stand-in through its server setting
        val session = SignedInApp()
        try {
            val next = nextScreenFromSplash()!!

            assertEquals(MainActivity::class.java.name, next.component!!.className)
            // The start sync stored the server's user before routing
            assertEquals("anna@example.org", UserSession.getUserData().email)
        } finally {
            session.close()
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

    @Test
    fun aMessageInTheServersSettingsOpensTheMessageScreenWhenTheAppComesBack() {
        val session = SignedInApp()
        try {
            val main = session.openMainScreen()
            // The process's first start (the splash's) syncs nothing more
            session.app.appLifecycleListener.onStart(ProcessLifecycleOwner.get())
            val backend = session.stub.backend
            backend.appSettings = JsonObject(backend.appSettings + ("open_message_url" to JsonPrimitive("https://message.example.org/maintenance")))

            // Back in the foreground, the start sync receives the message: it opens over the open screen
            session.app.appLifecycleListener.onStart(ProcessLifecycleOwner.get())
            val next = SignedInApp.nextScreen(main)!!
            assertEquals(ServerMessageActivity::class.java.name, next.component!!.className)
            assertEquals("https://message.example.org/maintenance", next.getStringExtra("MESSAGE_URL"))
            assertFalse(next.getBooleanExtra("BLOCK_APP", true))

            // Its button closes it and keeps the message as seen
            val message = Robolectric.buildActivity(ServerMessageActivity::class.java, next).setup().get()
            message.findViewById<View>(R.id.btnServerMessage).performClick()
            assertTrue(message.isFinishing)
            assertEquals("https://message.example.org/maintenance", AppSettings2.appsettings.getString("lastSeenServerMessageUrl", null))
        } finally {
            session.close()
        }
    }
}
