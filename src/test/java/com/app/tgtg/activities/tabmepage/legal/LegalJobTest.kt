/*
 * Two tests start from a signed-in session and run the splash screen for its start sync before
 * opening the legal screen. Each following screen is built from the intent the previous one
 * started, read with nextStartedActivity. The first test opens the terms in the web view, then the
 * cookies consent and its detail, and confirms to turn tracking opt-in on. The second confirms a
 * data export and expects the stub to record one request for the user's e-mail and the screen to
 * finish with code 1338.
 */
package com.app.tgtg.activities.tabmepage.legal

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.order2.AnalyticsTracker
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import android.widget.Button
import com.app.tgtg.R
import org.robolectric.RuntimeEnvironment
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 15: from the legal screen, the terms open in the app's web view at the address the start sync
 * stored; the cookies page opens, shows its details, and accepting everything stores the opt-in.
 */
@RunWith(RobolectricTestRunner::class)
class LegalJobTest {
    @Test
    fun acceptingAllCookiesFromTheLegalScreenStoresTheOptInAndCloses() {
        val session = SignedInApp()
        try {
            // The start sync stores the user's settings, the device is online
            SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            // Gives the active network the internet capability, so the device counts as online.
            val connectivity = session.app.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

            // Opened as the Me page's menu opens it
            val legal = Robolectric.buildActivity(LegalActivity::class.java, Intent()).setup().get()
            legal.binding.tvTerms.performClick()
            // nextStartedActivity removes the intent it returns, so the later calls on legal get
            // the next started screen.
            val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(legal).nextStartedActivity).setup().get()
            session.idleUntil { shadowOf(page.binding.webView).lastLoadedUrl != null }
            // The app marks the page as shown in its web view
            assertEquals("https://legal.example.org/terms?webview=1", shadowOf(page.binding.webView).lastLoadedUrl)

            legal.binding.tvCookies.performClick()
            val consent = Robolectric.buildActivity(TrackingConsentActivity::class.java, shadowOf(legal).nextStartedActivity).setup().get()
            // Waits until the consent screen is still open and its title has been filled in.
            session.idleUntil { false == consent.isFinishing && consent.binding.titleTv.text.isNotEmpty() }
            assertEquals("Me menu tab title legal cookies and data", consent.binding.titleTv.text.toString())
            // Read before any tap, so the assertion below shows that the opt-in starts off.
            val tracker = session.component.analyticsTrackerProvider.get() as AnalyticsTracker
            assertFalse(tracker.isOptedIn())

            consent.binding.learnMoreTv.performClick()
            val detail = shadowOf(consent).nextStartedActivity
            // The detail screen must stay open after setup.
            assertFalse(Robolectric.buildActivity(TrackingConsentDetailActivity::class.java, detail).setup().get().isFinishing)

            consent.binding.confirmButton.performClick()
            // Confirming is expected to store the opt-in and then finish the screen.
            session.idleUntil { consent.isFinishing }
            assertTrue(tracker.isOptedIn())
            assertTrue(consent.isFinishing)
        } finally {
            session.close()
        }
    }

    @Test
    fun aConfirmedDataExportIsRequestedForTheUsersAddress() {
        val session = SignedInApp()
        try {
            SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            val legal = Robolectric.buildActivity(LegalActivity::class.java, Intent()).setup().get()
            legal.binding.tvRequestData.performClick()
            val privacy = Robolectric.buildActivity(PrivacyActionActivity::class.java, shadowOf(legal).nextStartedActivity).setup().get()
            privacy.binding.btnAction.performClick()
            // The confirmation shows the stored address once the screen's queue runs
            session.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<Button>(R.id.btnPositive).performClick()

            session.idleUntil { privacy.isFinishing }
            // Exactly one export request, and the first element of its recorded pair is the
            // signed-in e-mail.
            assertEquals(listOf("anna@example.org"), session.stub.backend.exportRequests.map { it.first })
            assertEquals(1338, shadowOf(privacy).resultCode)
        } finally {
            session.close()
        }
    }
}
