/*
 * Checks the checkout view model's reservation rules against the signed-in session's backend.
 * FetchItemCoroutine loads an item into the view model, CreateOrderCoroutine reserves it and
 * AbortOrderCoroutine cancels that reservation. setUp builds the repository and view model from
 * the session's database, API and user repository, and tearDown closes the session. latest runs
 * queued main-thread work before it reads a LiveData, and waitFor spins until a condition holds.
 */
package com.app.tgtg.activities.checkout.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.checkout.model.PaymentRepository
import app.checkout2.AbortOrderCoroutine
import app.checkout2.CreateOrderCoroutine
import app.checkout2.FetchItemCoroutine
import app.order2.AppSettings2
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 9: the checkout's reservation rules through its view model and PaymentRepository, against
 * the backend stand-in (the payment itself runs from the item page in CheckoutJobTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutPaymentTest {
    private lateinit var session: SignedInSession
    private lateinit var repository: PaymentRepository
    private lateinit var checkout: EmbeddedCheckoutViewModel
    private val app get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun setUp() {
        session = SignedInSession()
        AppSettings2.pinSettings = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        repository = PaymentRepository(session.db.biodataDao(), session.api, session.userRepository)
        checkout = EmbeddedCheckoutViewModel(SavedStateHandle(), session.userRepository, repository)
    }

    @After
    fun tearDown() = session.close()

    /**
     * Idling the main looper first runs every task queued there, so a value posted to the main
     * thread has landed before it is read; this returns null if nothing was ever set.
     */
    private fun <T> latest(channel: androidx.lifecycle.LiveData<T>): T? {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return channel.value
    }

    /**
     * Yields between checks so other coroutines on this thread can progress, and throws
     * TimeoutCancellationException if the condition still fails after 10 seconds.
     */
    private suspend fun waitFor(condition: () -> Boolean) = withTimeout(10_000) { while (!condition()) yield() }

    /**
     * Asks the repository afresh each time, so the count reflects the server's current stock; it
     * throws if the fetch fails.
     */
    private fun stockOf(itemId: String) = runBlocking { repository.fetchItem(itemId).getOrThrow().itemsAvailable }

    @Test
    fun aSoldOutItemIsNotReservedAndAnAbortedReservationGivesItsStockBack() = runBlocking {
        FetchItemCoroutine(checkout, "101").run()
        CreateOrderCoroutine(checkout, false).run(this)
        // Item 101 comes back sold out, and no order id is kept for it.
        assertEquals(CreateOrderResponse.CreateOrderState.SOLD_OUT, latest(checkout.itemState.value))
        assertNull(checkout.getOrderId())

        FetchItemCoroutine(checkout, "100").run()
        // Launched on the IO dispatcher so that this thread can go on to poll for the order id and
        // abort while the reservation coroutine keeps running.
        val reservation = launch(Dispatchers.IO) { CreateOrderCoroutine(checkout, false).run(this) }
        waitFor { checkout.getOrderId() != null }
        // Worked numbers: item 100's stock is 2 while the reservation holds, and it is 3 again
        // once the abort succeeds.
        assertEquals(2, stockOf("100"))
        AbortOrderCoroutine(checkout).run()
        assertEquals(AbortState.SUCCESS, latest(checkout.cardState.value))
        assertNull(checkout.getOrderId())
        assertEquals(3, stockOf("100"))
        // The reservation coroutine has to end once its order is aborted; otherwise the join fails
        // after 10 seconds.
        withTimeout(10_000) { reservation.join() }
        assertTrue(reservation.isCompleted)
    }
}
