package com.app.tgtg.activities.login.terms

import android.content.Intent
import android.content.pm.PackageManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ListView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.order2.UserSession
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 3: a new address signs up through the login screens against the backend stand-in: terms in
 * the chosen country, the mailed code, the newsletter and push opt-ins, then the location picker;
 * the app's next start syncs the new user.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {
    @Test
    fun aNewAddressSignsUpInTheChosenCountryAndGoesOnToTheLocationPicker() {
        val session = SignedInApp(signIn = false)
        val app = session.app
        try {
            WorkManagerImpl.setDelegate(null)
            WorkManager.initialize(app, app.workManagerConfiguration)
            val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
            login.binding.btnEmail.performClick()
            val emailScreen = Robolectric.buildActivity(EmailAccessActivity::class.java, SignedInApp.nextScreen(login)).setup().get()
            emailScreen.binding!!.emailInput.setText("carl@example.org")
            emailScreen.binding!!.btnContinue.performClick()
            // An address the server does not know is asked to accept the terms
            val toTerms = SignedInApp.nextScreen(emailScreen)!!
            assertEquals(TermsAccessActivity::class.java.name, toTerms.component!!.className)

            // The device's country (en-US here) is not among the server's: the user picks one
            val terms = Robolectric.buildActivity(TermsAccessActivity::class.java, toTerms).setup().get()
            session.idleUntil { terms.countryPopup != null }
            terms.binding!!.etCountryText.performClick()
            val countries = terms.countryPopup!!.contentView.findViewById<ListView>(R.id.countryList)
            countries.performItemClick(null, (0 until countries.adapter.count).first { countries.adapter.getItem(it) == "Denmark" }, 0)
            (terms.binding!!.termsView.getChildAt(0) as CheckBox).isChecked = true
            terms.binding!!.btnContinue.performClick()

            val codeController = Robolectric.buildActivity(EmailCodeAccessActivity::class.java, SignedInApp.nextScreen(terms)).create()
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("UserPolling2").get()
            val codeScreen = codeController.start().postCreate(null).resume().visible().get()
            val pin = (session.stub.backend.mail("carl@example.org").body as JsonObject)["pin"]!!.jsonPrimitive.content
            codeScreen.binding!!.textEnterCode.setText(pin)
            codeScreen.binding!!.textEnterCode.onEditorAction(EditorInfo.IME_ACTION_DONE)

            // Yes to the newsletter, then yes to push (the system's permission granted)
            val newsletter = Robolectric.buildActivity(OptInActivity::class.java, SignedInApp.nextScreen(codeScreen)).setup().get()
            newsletter.binding!!.btnPositive.performClick()
            val push = Robolectric.buildActivity(OptInActivity::class.java, SignedInApp.nextScreen(newsletter)).setup().get()
            push.binding!!.btnPositive.performClick()
            session.idleUntil { shadowOf(push).lastRequestedPermission != null }
            val ask = shadowOf(push).lastRequestedPermission
            shadowOf(push).nextStartedActivity
            push.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            val next = SignedInApp.nextScreen(push)!!

            assertEquals(LocationPickerActivity::class.java.name, next.component!!.className)
            assertEquals(true, next.getBooleanExtra("IS_ONBOARDING", false))
            val user = UserSession.getUserData()
            assertEquals("carl@example.org", user.email)
            assertEquals("DK", user.countryIso)
            assertEquals(true, user.wantsNewsletter())
            assertEquals(true, user.wantsPushNotifications)

            // The app's next start: its start sync stores the new user as the server has it (tracking is off
            // here, so the sign-up's sync opted the user out of data sharing)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertEquals(MainActivity::class.java.name, SignedInApp.nextScreen(splash)!!.component!!.className)
            assertEquals(true, UserSession.getUserData().dataSharingOptOut)
        } finally {
            session.close()
        }
    }
}
