package com.app.tgtg.activities.login.email

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.di.AppComponent
import app.di.ScopedProviders
import app.order2.AuthRepository
import app.order2.UserSession
import com.app.tgtg.MainApplication
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Server
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Log in by e-mail code through the login screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginJobTest {
    // Runs the main looper until the screen starts the next one (up to 10 s)
    private fun nextScreen(activity: Activity): Intent? {
        var next = shadowOf(activity).nextStartedActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        return next
    }

    @Test
    fun signingInByTheMailedCodeStoresTheSessionAndOpensTheMainScreen() {
        val stub = StubServer().start()
        try {
            // The app's own services, pointed at the stand-in through its server setting (as AppStartTest)
            val app = RuntimeEnvironment.getApplication() as MainApplication
            app.getSharedPreferences("TGTGas.PREF", 0).edit().putString("currentServer", Server(url = stub.url).toJson()).commit()
            val component = app.generatedComponent() as AppComponent
            component.serverProvider = ScopedProviders.create(component, 4)
            component.tokenApiServiceProvider = ScopedProviders.create(component, 3)
            component.apiServiceProvider = ScopedProviders.create(component, 2)
            component.authRepositoryProvider = ScopedProviders.create(component, 1)
            component.userRepositoryProvider = ScopedProviders.create(component, 7)
            component.notificationManagerProvider = ScopedProviders.create(component, 11)
            component.orderRepositoryProvider = ScopedProviders.create(component, 12)
            component.appSettingsApiProvider = ScopedProviders.create(component, 14)
            component.favouriteWidgetRepositoryProvider = ScopedProviders.create(component, 15)
            // WorkManager's instance is static: an earlier test's one is let go, and this app's is made
            // from the app's own configuration, as its first use in a start would make it
            WorkManagerImpl.setDelegate(null)
            WorkManager.initialize(app, app.workManagerConfiguration)

            val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("FIRST_RUN", true)).setup().get()
            // A first run opens the onboarding pages over the login screen
            assertEquals(OnboardingActivity::class.java.name, nextScreen(login)!!.component!!.className)
            login.binding.btnEmail.performClick()
            val toEmail = nextScreen(login)!!
            assertEquals(EmailAccessActivity::class.java.name, toEmail.component!!.className)

            val emailScreen = Robolectric.buildActivity(EmailAccessActivity::class.java, toEmail).setup().get()
            emailScreen.binding!!.emailInput.setText("anna@example.org")
            emailScreen.binding!!.btnContinue.performClick()
            val toCode = nextScreen(emailScreen)!!
            assertEquals(EmailCodeAccessActivity::class.java.name, toCode.component!!.className)

            // The screen enqueues the link polling and observes its work; the work is let land before
            // the screen starts observing (a first look before it lands gives a null WorkInfo)
            val codeController = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, toCode).create()
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserPolling2").get()
            val codeScreen = codeController.start().postCreate(null).resume().visible().get()
            val pin = (stub.backend.mail("anna@example.org").body as JsonObject)["pin"]!!.jsonPrimitive.content
            codeScreen.binding!!.textEnterCode.setText(pin)
            codeScreen.binding!!.textEnterCode.onEditorAction(EditorInfo.IME_ACTION_DONE)
            val next = nextScreen(codeScreen)!!

            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertTrue((component.tokenManagerProvider.get() as AuthRepository).isLoggedIn())
            assertEquals("anna@example.org", UserSession.getUserData().email)
        } finally {
            UserSession.storeUser(null)
            stub.stop()
        }
    }
}
