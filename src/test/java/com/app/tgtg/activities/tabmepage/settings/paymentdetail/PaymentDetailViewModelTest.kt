/*
 * Calls fetchPaymentMethodsCoroutine for PaymentDetailViewModel twice with the same request: first
 * while session.stub is serving, then after it is stopped. After the second call,
 * paymentMethodsLiveData must hold an empty list and an error must arrive through errorChannel.
 * runBlocking makes each fetch finish before the next step runs.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import android.app.Application
import app.order2.CheckoutRepository
import app.paymentdetail.fetchPaymentMethodsCoroutine
import app.tracking.VoucherManager
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.activities.tabmepage.SignedInSession.Companion.awaitChange
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payment details screen's list of saved payment methods (app.paymentdetail) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentDetailViewModelTest {
    private lateinit var session: SignedInSession
    private lateinit var viewModel: PaymentDetailViewModel
    /**
     * One request item pairing "ADYEN" with a single method type; the same request is reused for
     * both fetches.
     */
    private val request = PaymentMethodsRequest(arrayListOf(PaymentMethodsRequestItem("ADYEN", listOf("CREDITCARD"))))

    @Before
    fun signIn() {
        session = SignedInSession()
        viewModel = PaymentDetailViewModel(
            VoucherManager(session.api, session.userRepository), session.api, CheckoutRepository(session.db), session.userRepository
        )
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun anUnreachableServerEmptiesTheListAndReportsTheError() {
        // Runs before the stop, so the list is set by a working fetch and then emptied by the
        // failing one rather than never set.
        runBlocking { fetchPaymentMethodsCoroutine(viewModel, request) }
        session.stub.stop()
        runBlocking { fetchPaymentMethodsCoroutine(viewModel, request) }
        assertTrue(viewModel.paymentMethodsLiveData.value!!.isEmpty())
        // errorChannel's value is itself the observable awaited here, starting from no error.
        assertNotNull(awaitChange(viewModel.errorChannel.value, null))
    }
}
