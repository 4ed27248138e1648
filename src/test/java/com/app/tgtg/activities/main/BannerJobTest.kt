package com.app.tgtg.activities.main

import android.view.View
import app.order2.AppSettings2
import android.os.Looper
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.jsonObject
import stubserver.Backend
import kotlinx.serialization.json.jsonPrimitive
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's banners: a user who holds an active voucher on the stand-in sees the voucher
 * banner at the start, and its click opens that voucher's page; a paid order whose collection
 * starts within half an hour gets the pickup banner's countdown.
 */
@RunWith(RobolectricTestRunner::class)
class BannerJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun anActiveVoucherShowsTheBannerThatOpensIt() {
        session.stub.backend.addVoucher("1", buildJsonObject { put("voucher_code", "WELCOME10") })
        val main = session.openMainScreen()

        val banner = main.binding!!.alertBanner
        session.idleUntil { banner.visibility == View.VISIBLE && banner.binding.title.text.isNotEmpty() }
        assertEquals(main.getString(R.string.active_voucher_banner_title), banner.binding.title.text.toString())
        banner.performClick()
        val opened = SignedInApp.nextScreen(main)!!
        assertEquals(VoucherDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("v1", opened.getStringExtra("voucher_id"))
    }

    @Test
    fun aPaidOrderTenMinutesBeforeItsCollectionShowsTheCountdown() {
        // A paid order of the bread bag, made 100 minutes ago: its collection starts two hours after
        val backend = session.stub.backend
        backend.orders["o-1"] = Backend.Order("o-1", "1", "100", 1, "ACTIVE", Instant.now().minus(100, ChronoUnit.MINUTES))
        // A new start: no reload left pending by an order screen of an earlier test in this JVM
        MainActivity.shouldReloadOnResume = false
        val main = session.openMainScreen()
        val banner = main.binding!!.alertBanner
        session.idleUntil { !banner.text.isNullOrEmpty() }

        // Time passes on the app's clock (the device's less its offset to the server's) to ten and a
        // half minutes before the start; the countdown ticks each second
        val start = Instant.parse(backend.orderJson(backend.orders["o-1"]!!)["pickup_interval"]!!.jsonObject["start"]!!.jsonPrimitive.content)
        AppSettings2.settings.edit().putLong("timeScrew", System.currentTimeMillis() - start.minusSeconds(630).toEpochMilli()).commit()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(main.getString(R.string.banner_collection_starts_in, "10"), banner.text.toString())
    }
}
