package com.app.tgtg.activities.orderview

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import helpers.ActivityHelper
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.RuntimeEnvironment

/** Job 10: a paid order's screen, opened as the order list opens it, shows the order's store and pickup window; swiping collects (redeems) it. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the order's list lays out its overview module below the status
@Config(qualifiers = "h2000dp")
class OrderViewJobTest {
    @Test
    fun thePaidOrdersScreenShowsItsStoreAndPickupWindowAndTheSwipeCollectsIt() {
        val session = SignedInApp()
        try {
            val backend = session.stub.backend
            val order = backend.createOrder("1", "100", JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject
            val orderId = order["order_id"]!!.jsonPrimitive.content
            backend.pay("1", orderId, JsonObject(emptyMap()))
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            ActivityHelper.openOrderDetails(caller, orderId, null, null)

            val screen = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            session.idleUntil { screen.dialogContainer.isAttachedToWindow }

            assertEquals("Bakery North - Norrebro", screen.binding.orderBottomSheet.storeNameBottomSheet.text.toString())
            val overview = screen.dialogContainer.binding
            assertEquals("Bakery North - Norrebro", overview.tvStoreName.text.toString())
            assertEquals("Norrebrogade 1, Copenhagen", overview.storeAddress.text.toString())
            // The stand-in's pickup window, in the device's time
            val window = order["pickup_interval"]!!.jsonObject
            val clock = DateTimeFormatter.ofPattern("h:mm", Locale.US).withZone(ZoneId.systemDefault())
            val collectTime = overview.tvCollectTime.text.toString()
            assertTrue(collectTime, collectTime.contains(clock.format(Instant.parse(window["start"]!!.jsonPrimitive.content))))
            assertTrue(collectTime, collectTime.contains(clock.format(Instant.parse(window["end"]!!.jsonPrimitive.content))))

            // Swiping the sheet's slider to its end collects the order: the stand-in has it redeemed
            val swiper = screen.binding.orderBottomSheet.orderRedeemer.binding.swiper
            swiper.progress = 100
            shadowOf(swiper).onSeekBarChangeListener.onStopTrackingTouch(swiper)
            session.idleUntil { backend.orders[orderId]!!.state == "REDEEMED" }
            assertEquals("REDEEMED", backend.orders[orderId]!!.state)
        } finally {
            session.close()
        }
    }

    @Test
    fun cancellingAPaidOrderFromItsScreenCancelsItAtTheServer() {
        val session = SignedInApp()
        try {
            val backend = session.stub.backend
            val orderId = backend.createOrder("1", "100", JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject["order_id"]!!.jsonPrimitive.content
            backend.pay("1", orderId, JsonObject(emptyMap()))
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            ActivityHelper.openOrderDetails(caller, orderId, null, null)
            val screen = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
            session.idleUntil { screen.dialogContainer.isAttachedToWindow }

            // Online: offline the cancel action only shows a toast
            val connectivity = session.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
            // The overview's cancel action asks first; the popup's positive button cancels
            screen.dialogContainer.binding.tvCancelAction.performClick()
            session.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.btnPositive).performClick()
            session.idleUntil { backend.orders[orderId]!!.state == "CANCELLED" }
            assertEquals("CANCELLED", backend.orders[orderId]!!.state)
        } finally {
            session.close()
        }
    }
}
