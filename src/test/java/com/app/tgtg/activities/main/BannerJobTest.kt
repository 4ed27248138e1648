package com.app.tgtg.activities.main

import android.view.View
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
 * The voucher banner on the main screen: a user who holds an active voucher on the stand-in sees
 * the banner at the start, and its click opens that voucher's page.
 */
@RunWith(RobolectricTestRunner::class)
class BannerJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
        session.stub.backend.addVoucher("1", buildJsonObject { put("voucher_code", "WELCOME10") })
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun anActiveVoucherShowsTheBannerThatOpensIt() {
        val main = session.openMainScreen()

        val banner = main.binding!!.alertBanner
        session.idleUntil { banner.visibility == View.VISIBLE && banner.binding.title.text.isNotEmpty() }
        assertEquals(main.getString(R.string.active_voucher_banner_title), banner.binding.title.text.toString())
        banner.performClick()
        val opened = SignedInApp.nextScreen(main)!!
        assertEquals(VoucherDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("v1", opened.getStringExtra("voucher_id"))
    }
}
