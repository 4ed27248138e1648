package com.app.tgtg.activities.itemview

import android.app.Activity
import android.content.Intent
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import helpers.ActivityHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: the item page, opened as the item lists open it, shows the stand-in's item and shares its link. */
@RunWith(RobolectricTestRunner::class)
class ItemViewJobTest {
    @Test
    fun theItemPageShowsTheItemsStoreAndPrice() {
        val session = SignedInApp()
        try {
            // Near the seed's bakery, chosen as the location picker chooses it
            AppSettings2.setLocationName("Selected location")
            AppSettings2.setLocation(55.68, 12.56)
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            ActivityHelper.openDetails(caller, "100", null, null)

            val screen = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            session.idleUntil { screen.viewModel.item.value != null }

            assertFalse(screen.isFinishing)
            assertEquals("Bakery North - Norrebro", screen.binding.tvStoreName.text.toString())
            assertEquals("DKK35.00", screen.binding.itemInfo.binding.tvPrice.text.toString())
            assertEquals("DKK105.00", screen.binding.itemInfo.binding.tvOldPrice.text.toString())
            assertEquals("Norrebrogade 1, Copenhagen", screen.binding.addressView.binding.textView.text.toString())
            // The buy button of an item in stock shows the buy label, not the app's name
            assertEquals(screen.getString(R.string.checkout_view_buy_button), screen.binding.btnPositive.text.toString())

            // Share: the button offers the item's link to the apps that take text
            screen.binding.ibShare.performClick()
            val chooser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            assertEquals("https://share.example/item/100/", shared.getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            session.close()
        }
    }
}
