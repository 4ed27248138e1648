package com.app.tgtg.activities.login.email

import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.order2.AuthRepository
import app.order2.UserSession
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.main.MainActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Log in by e-mail code through the login screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginJobTest {
    @Test
    fun signingInByTheMailedCodeStoresTheSessionAndOpensTheMainScreen() {
        // The app's own services, pointed at the stand-in through its server setting (as AppStartTest)
        val session = SignedInApp(signIn = false)
        val stub = session.stub
        val app = session.app
        try {
            // WorkManager's instance is static: an earlier test's one is let go, and this app's is made
            // from the app's own configuration, as its first use in a start would make it
            WorkManagerImpl.setDelegate(null)
            WorkManager.initialize(app, app.workManagerConfiguration)

            val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("FIRST_RUN", true)).setup().get()
            // A first run opens the onboarding pages over the login screen
            assertEquals(OnboardingActivity::class.java.name, SignedInApp.nextScreen(login)!!.component!!.className)
            login.binding.btnEmail.performClick()
            val toEmail = SignedInApp.nextScreen(login)!!
            assertEquals(EmailAccessActivity::class.java.name, toEmail.component!!.className)

            val emailScreen = Robolectric.buildActivity(EmailAccessActivity::class.java, toEmail).setup().get()
            emailScreen.binding!!.emailInput.setText("anna@example.org")
            emailScreen.binding!!.btnContinue.performClick()
            val toCode = SignedInApp.nextScreen(emailScreen)!!
            assertEquals(EmailCodeAccessActivity::class.java.name, toCode.component!!.className)

            // The screen enqueues the link polling and observes its work; the work is let land before
            // the screen starts observing (a first look before it lands gives a null WorkInfo)
            val codeController = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, toCode).create()
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserPolling2").get()
            val codeScreen = codeController.start().postCreate(null).resume().visible().get()
            val pin = (stub.backend.mail("anna@example.org").body as JsonObject)["pin"]!!.jsonPrimitive.content
            codeScreen.binding!!.textEnterCode.setText(pin)
            codeScreen.binding!!.textEnterCode.onEditorAction(EditorInfo.IME_ACTION_DONE)
            val next = SignedInApp.nextScreen(codeScreen)!!

            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertTrue((session.component.tokenManagerProvider.get() as AuthRepository).isLoggedIn())
            assertEquals("anna@example.org", UserSession.getUserData().email)
        } finally {
            session.close()
        }
    }
}
