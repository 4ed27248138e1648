package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 17: an item deep link goes through the start screen's sync to the item's page. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    @Test
    fun anItemLinkOpensTheItemPageAfterTheStart() {
        val session = SignedInApp()
        try {
            val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tgtg://item/100"))).setup().get()
            val start = SignedInApp.nextScreen(link)!!
            assertEquals(SplashActivity::class.java.name, start.component!!.className)

            val next = SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, start).setup().get())!!
            assertEquals(ItemViewActivity::class.java.name, next.component!!.className)
            assertEquals("100", next.getStringExtra("item_id"))
        } finally {
            session.close()
        }
    }
}
