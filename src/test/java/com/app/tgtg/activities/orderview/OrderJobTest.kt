package com.app.tgtg.activities.orderview

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.order.sync.OrderSyncManager
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 10: a paid order loaded, cancelled and collected through the order sync that OrderViewModel's
 * coroutines call (LoadOrder, CancelOrder, CollectOrder), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderJobTest {
    private lateinit var session: SignedInSession
    private lateinit var orders: OrderSyncManager

    @Before
    fun setUp() {
        session = SignedInSession()
        // The app starts WorkManager itself; the plain Application here needs it started once.
        runCatching { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) }
        orders = OrderSyncManager(RuntimeEnvironment.getApplication(), session.db.briefOrderDao(), session.db.orderDao(), session.api, session.userRepository)
    }

    @After
    fun tearDown() = session.close()

    // A reservation of the item, paid: an ACTIVE order on the stand-in
    private fun paidOrder(itemId: String, quantity: Int): String {
        val backend = session.stub.backend
        val id = backend.orders.keys.toSet().let { before ->
            backend.createOrder("1", itemId, buildJsonObject { put("item_count", quantity) })
            (backend.orders.keys - before).single()
        }
        backend.pay("1", id, buildJsonObject { })
        return id
    }

    private fun stockOf(itemId: String) = runBlocking { session.api.getItem(itemId, ItemRequest().setUserId("1")).getOrThrow().itemsAvailable }

    @Test
    fun anOrderCancelledBeforeItsPickupWindowGivesItsStockBackOnce() = runBlocking {
        val id = paidOrder("100", 2)
        assertEquals(1, stockOf("100"))
        assertEquals(OrderState.ACTIVE, orders.getOrder(id).getOrThrow().state)

        assertEquals(CancelOrderState.SUCCESS, orders.cancelOrder(id))
        assertEquals(3, stockOf("100"))
        // The refetch after a cancel shows the order cancelled; a second cancel changes nothing
        assertEquals(OrderState.CANCELLED, orders.getOrder(id).getOrThrow().state)
        assertEquals(CancelOrderState.ALREADY_CANCELLED, orders.cancelOrder(id))
        assertEquals(3, stockOf("100"))
    }

    @Test
    fun aCollectedOrderIsRedeemedOnTheServerAndStoredRedeemed() = runBlocking {
        val id = paidOrder("110", 1)
        orders.getOrder(id).getOrThrow()

        val redeemed = orders.redeemOrder(id, null).getOrThrow()

        assertEquals(OrderState.REDEEMED, redeemed.state)
        assertEquals("REDEEMED", session.stub.backend.orders[id]!!.state)
        val stored = orders.orderDao.getOrderById(id)!!
        assertEquals(OrderState.REDEEMED, stored.state)
        // Redeemed with the server's answer: nothing is left for the offline redeem worker
        assertEquals(false, stored.needsSync ?: false)
    }
}
