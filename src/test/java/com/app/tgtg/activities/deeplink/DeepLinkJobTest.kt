/*
 * Opens deep links in Robolectric activities and follows each one through the screen it starts
 * next, using SignedInApp.nextScreen. Each test makes its own SignedInApp and closes it in
 * finally, so the session is released even when an assertion fails. An item link reaches
 * SplashActivity first. Building SplashActivity from that same intent then starts
 * ItemViewActivity, with the item id in the "item_id" extra. A tracked link goes through
 * TrackDeepLinkActivity, which starts a VIEW intent for the target its tracking URL redirects to.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 17: an item deep link goes through the start screen's sync to the item's page, and a link
 * that names no screen opens the start screen; a mail's tracked link opens the target its tracking
 * service redirects to.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    @Test
    fun anItemLinkOpensTheItemPageAfterTheStart() {
        val session = SignedInApp()
        try {
            val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tgtg://item/100"))).setup().get()
            val start = SignedInApp.nextScreen(link)!!
            assertEquals(SplashActivity::class.java.name, start.component!!.className)

            // SplashActivity gets the very intent the link started, so the item it names carries
            // over to the start screen.
            val next = SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, start).setup().get())!!
            assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
            assertEquals("100", next.getStringExtra("item_id"))
        } finally {
            session.close()
        }
    }

    @Test
    fun aLinkThatNamesNoScreenOpensTheStartAndCloses() {
        val session = SignedInApp()
        try {
            val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tgtg:/home"))).setup().get()
            assertEquals(SplashActivity::class.java.name, SignedInApp.nextScreen(link)!!.component!!.className)
            assertTrue(link.isFinishing)
        } finally {
            session.close()
        }
    }

    @Test
    fun aTrackedLinkOpensTheTargetItRedirectsTo() {
        val session = SignedInApp()
        try {
            // The tracked URL points at the session's own server, so the redirect is answered
            // there.
            val tracked = Intent(Intent.ACTION_VIEW, Uri.parse(session.stub.url + "stub/track/bread-mail"))
            val trampoline = Robolectric.buildActivity(TrackDeepLinkActivity::class.java, tracked).setup().get()
            val target = SignedInApp.nextScreen(trampoline)!!
            assertEquals(Intent.ACTION_VIEW, target.action)
            // The target keeps its percent-encoded query exactly as redirected; it is handed on as
            // the intent's data, not decoded or opened further.
            assertEquals("https://share.example?link=tgtg%3A%2F%2Fitem%2F100", target.dataString)
            // The link's own blank screen does not stay behind the target
            session.idleUntil { trampoline.isFinishing }
            assertTrue(trampoline.isFinishing)
        } finally {
            session.close()
        }
    }
}
