package com.app.tgtg.activities.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.login.LoginMethodTracker
import app.login.terms.TermsBottomSheetFragment
import app.order2.AuthRepository
import app.order2.UserSession
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL

/**
 * Third-party sign-in from the login screen, through Google's sign-in, against the backend stand-in.
 * This host has no Play services: the test takes the Google button's path from where Play services
 * is found (its LoginMethodTracker), and answers the sign-in request as Google's sign-in screen does,
 * with an account whose token the stand-in knows.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginJobTest {
    private val session = SignedInApp(signIn = false)

    @After
    fun close() = session.close()

    /** The login screen, online, where [choose] picks a third-party login; the user then picks Denmark on its terms sheet, agrees and continues. */
    private fun continueOnTermsSheet(choose: (LoginActivity) -> Unit): LoginActivity {
        val app = session.app
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, app.workManagerConfiguration)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)

        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        choose(login)
        var sheet: TermsBottomSheetFragment? = null
        session.idleUntil { sheet = login.supportFragmentManager.findFragmentByTag("TERMS") as TermsBottomSheetFragment?; sheet?.popup != null }
        // The device's country (en-US here) is not among the server's: the user picks one
        (sheet!!.binding!!.f as TextView).performClick()
        val countries = sheet!!.popup!!.contentView.findViewById<ListView>(R.id.countryList)
        countries.performItemClick(null, (0 until countries.adapter.count).first { countries.adapter.getItem(it) == "Denmark" }, 0)
        val continueButton = sheet!!.binding!!.c as Button
        // Continue waits for the terms' box
        assertFalse(continueButton.isEnabled)
        ((sheet!!.binding!!.h as TermsConsentView).getChildAt(0) as CheckBox).isChecked = true
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        return login
    }

    /** Signs in with Google's account token [token] from the login screen; the screen the login opens next. */
    private fun signInWithGoogle(token: String): Intent {
        val login = continueOnTermsSheet { LoginMethodTracker(it, 1).invoke() }
        var request: ShadowActivity.IntentForResult? = null
        session.idleUntil { request = shadowOf(login).nextStartedActivityForResult; request != null }
        assertEquals(4321, request!!.requestCode)
        // Google's sign-in screen, started for that result
        assertEquals(request!!.intent, shadowOf(login).nextStartedActivity)
        // The account Google's sign-in screen hands back, made by the SDK's own factory for it
        val account = GoogleSignInAccount.zaa("g-$token", token, null, null, null, null, null, Long.MAX_VALUE / 1000, "g-$token", emptySet<Scope>())
        shadowOf(login).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return SignedInApp.nextScreen(login)!!
    }

    @Test
    fun aKnownAccountSignsInAndOpensTheMainScreen() {
        val next = signInWithGoogle("third-party-anna")

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue((session.component.tokenManagerProvider.get() as AuthRepository).isLoggedIn())
        assertEquals("anna@example.org", UserSession.getUserData().email)
    }

    @Test
    fun aKnownFacebookAccountSignsInFromTheFacebookButton() {
        // Facebook's servers are not here: the SDK's Graph host points at this machine (the stand-in's address), where its requests fail at once
        FacebookSdk.setFacebookDomain("facebook.com@" + URL(session.stub.url).authority)
        // Android creates the manifest's providers, Facebook's SDK initialiser among them, before the app; Robolectric does not
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val login = continueOnTermsSheet { it.binding.btnFacebook.performClick() }
        var request: ShadowActivity.IntentForResult? = null
        session.idleUntil { request = shadowOf(login).nextStartedActivityForResult; request != null }
        // Facebook's login activity, started for that result
        assertEquals(FacebookActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // Facebook's login activity answers the login it was asked for with an access token
        val asked = request!!.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("third-party-anna", asked.applicationId, "fb-anna", asked.permissions, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        shadowOf(login).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(asked, token)))

        assertEquals(MainActivity::class.java.name, SignedInApp.nextScreen(login)!!.component!!.className)
        assertEquals("anna@example.org", UserSession.getUserData().email)
    }

    @Test
    fun anUnknownAccountIsSignedUpInTheChosenCountryAndAskedToOptIn() {
        val next = signInWithGoogle("third-party-new")

        assertEquals(OptInActivity::class.java.name, next.component!!.className)
        assertEquals("DK", UserSession.getUserData().countryIso)
        // The account now exists at the server: the same token signs in
        assertEquals(200, session.stub.backend.loginByThirdParty(buildJsonObject { put("access_token", "third-party-new") }).status)
    }
}
