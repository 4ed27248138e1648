package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.tracking.VoucherManager
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.activities.tabmepage.SignedInSession.Companion.awaitChange
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A voucher code entered on the add-voucher screen, then opened on the detail screen, through their view models against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddVoucherViewModelTest {
    private lateinit var session: SignedInSession
    private lateinit var voucherManager: VoucherManager

    @Before
    fun signIn() {
        session = SignedInSession()
        voucherManager = VoucherManager(session.api, session.userRepository)
    }

    @After
    fun tearDown() = session.close()

    private fun AddVoucherViewModel.add(code: String): AddVoucherResponse? {
        val before = resultLiveData.value
        addVoucher(code)
        return awaitChange(resultLiveData, before)?.content
    }

    @Test
    fun aCodeAddsTheVoucherOnceAndItsDetailScreenGetsItsStores() {
        val viewModel = AddVoucherViewModel(SavedStateHandle(), voucherManager)

        val added = viewModel.add("WELCOME10")!!
        assertEquals(AddVoucherState.OK, added.state)
        assertTrue(runBlocking { voucherManager.refreshVouchers() }.isSuccess)
        assertTrue(voucherManager.hasActiveVouchers)
        assertEquals(AddVoucherState.ALREADY_USED, viewModel.add("WELCOME10")!!.state)
        assertEquals(AddVoucherState.EXPIRED, viewModel.add("OLD5")!!.state)

        // The detail screen asks for the voucher's store filter; the answer comes paired with the details.
        val detail = VoucherDetailViewModel(SavedStateHandle(), voucherManager)
        val details = added.voucherDetails!!
        detail.loadVoucher(details.id!!, details)
        val (filter, shownDetails) = awaitChange(detail.loadingState.value, null)!!.content
        assertEquals("Bakery North", filter.whitelist!!.single().storeName)
        assertEquals(details, shownDetails)
        assertNull(detail.errorState.value.value)

        // A voucher the user does not hold is refused, and the refusal goes to the error state.
        detail.loadVoucher("v2", details)
        assertTrue(awaitChange(detail.errorState.value, null)!!.content is Exception)
    }

    @Test
    fun aFailedRequestIsAnsweredAsTheBusyServersError() {
        val viewModel = AddVoucherViewModel(SavedStateHandle(), voucherManager)
        session.stub.stop()

        // An OK answer without voucher details, which the screen shows as the busy-servers error
        val answer = viewModel.add("WELCOME10")!!
        assertEquals(AddVoucherState.OK, answer.state)
        assertNull(answer.voucherDetails)
    }
}
