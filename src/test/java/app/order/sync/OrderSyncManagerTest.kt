/*
 * Checks how OrderSyncManager and its order DAO keep orders in an in-memory Room database. Each
 * test gets a fresh database, a manager wired to its DAOs and an ApiService proxy that throws on
 * any call, so every result comes from local rows alone. Orders are written through
 * OrderWriteCallable, where the third argument selects between storing and deleting, and read back
 * through the same DAO the manager uses. The tests cover a full round trip, the expiry of active
 * orders, and how server copies merge with orders redeemed offline.
 */
package app.order.sync

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import app.api.ApiService
import app.order2.AppSettings2
import app.order2.AuthRepository
import app.order2.LocationSettingsChecker
import app.order2.OrderWriteCallable
import app.tracking.UserRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.AdditionalOrderInformation
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import java.io.File
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The local orders as the order sync keeps them: rows of the `orders` table written and read through
// the hand-written Room DAO, and the sync's rules on expired and offline-redeemed orders.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderSyncManagerTest {
    /**
     * Gives each test new folders, removed afterwards, so the token store never opens a file left
     * by another test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var db: LocalDatabase
    private lateinit var manager: OrderSyncManager

    @Before
    fun openDatabase() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        // In-memory, so it starts empty each time; main-thread queries are allowed because the
        // tests call the DAO straight from the test thread.
        db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).allowMainThreadQueries().build()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // No call reaches the server here
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ApiService
        // A new folder per call keeps this DataStore on its own file, since DataStore allows one
        // active instance per file.
        val tokens = AuthRepository(PreferenceDataStoreFactory.create(scope = scope) { File(folder.newFolder(), "auth.preferences_pb") })
        val users = UserRepository(app, scope, api, LocationSettingsChecker(app), db.impressionDao(), db.briefOrderDao(), db.biodataDao(), tokens)
        // The manager shares the database's DAOs with the test, so the rows it writes are the ones
        // the assertions read.
        manager = OrderSyncManager(app, db.briefOrderDao(), db.orderDao(), api, users)
    }

    @After
    fun close() = db.close()

    /**
     * Both windows cover the hour ending at pickupEnd, written as ISO-8601 strings; with an end
     * two hours ahead, the window runs from one to two hours ahead.
     */
    private fun order(id: String, state: OrderState, pickupEnd: Instant, needsSync: Boolean? = null) = Order(
        orderId = id,
        state = state,
        orderType = OrderType.MAGICBAG,
        quantity = 2,
        needsSync = needsSync,
        pickupInterval = PickupInterval(pickupEnd.minusSeconds(3600).toString(), pickupEnd.toString()),
        redeemInterval = PickupInterval(pickupEnd.minusSeconds(3600).toString(), pickupEnd.toString()),
    )

    /**
     * A third argument of 0 inserts or replaces the order's row, as the second store in the first
     * test shows.
     */
    private fun store(order: Order) = OrderWriteCallable(manager.orderDao, order, 0).call()

    @Test
    fun anOrderIsStoredUpdatedAndDeletedWithAllItsParts() = runBlocking {
        // needsSync is set explicitly so the whole-object comparison below matches what is read
        // back; the price, location and extra information added next must survive the round trip
        // as well.
        val order = order("o1", OrderState.ACTIVE, Instant.now().plusSeconds(7200), needsSync = false).apply {
            price = Price("EUR", 399, 2)
            pickupLocation = PickupLocation(Address(streetAddress = "Main St 1", city = "Aarhus"), "Back door", LatLngInfo(56.15, 10.2))
            additionalOrderInformation = AdditionalOrderInformation(nameOfRedeemer = "Ann", trackAndTraceUrls = listOf("a", "b"))
        }
        store(order)
        assertEquals(listOf(order), runBlocking { manager.orderDao.getAllOrders() })

        // Storing again replaces the row; the update statement writes every column
        order.quantity = 3
        store(order)
        assertEquals(3, manager.orderDao.getOrderById("o1")!!.quantity)

        // The state and its sync flag change together, as an offline redeem leaves them
        val redeemed = kotlinx.coroutines.runBlocking { manager.orderDao.updateState("o1", OrderState.REDEEMED, true) }!!
        assertEquals(OrderState.REDEEMED, redeemed.state)
        assertEquals(true, redeemed.needsSync)

        // A third argument of 2 removes the row, which the null lookup then checks.
        OrderWriteCallable(manager.orderDao, order, 2).call()
        assertNull(manager.orderDao.getOrderById("o1"))
    }

    @Test
    fun activeOrdersPastTheirPickupWindowBecomeUnredeemed() = runBlocking {
        // Ended 60 seconds ago while still ACTIVE, so it is the one order here that should turn
        // UNREDEEMED; the redeemed order with the same end keeps its state.
        store(order("past", OrderState.ACTIVE, Instant.now().minusSeconds(60)))
        store(order("future", OrderState.ACTIVE, Instant.now().plusSeconds(3600)))
        store(order("collected", OrderState.REDEEMED, Instant.now().minusSeconds(60)))
        // An order stored without a pickup window is left as it is
        store(order("unknown", OrderState.ACTIVE, Instant.now()).apply { pickupInterval = null })

        // The result holds all four stored orders with their states after the check, so the map
        // below also proves that untouched orders come back unchanged.
        val states = manager.findExpiredOrders().associate { it.orderId to it.state }

        assertEquals(mapOf("past" to OrderState.UNREDEEMED, "future" to OrderState.ACTIVE, "collected" to OrderState.REDEEMED, "unknown" to OrderState.ACTIVE), states)
    }

    @Test
    fun theServerCopyOfAnOrderRedeemedOfflineIsKeptRedeemed() = runBlocking {
        val end = Instant.now().plusSeconds(3600)
        // needsSync true marks a redeem made on this device that the server has not seen, so the
        // ACTIVE copy sent below must not overwrite it.
        store(order("offline", OrderState.ACTIVE, end, needsSync = true))
        // A stored order with no sync flag yet is not pending
        store(order("stored", OrderState.ACTIVE, end))

        manager.syncRedeemedOrders(listOf(order("stored", OrderState.ACTIVE, end), order("offline", OrderState.ACTIVE, end), order("new", OrderState.ACTIVE, end)))

        assertEquals(OrderState.REDEEMED, manager.orderDao.getOrderById("offline")!!.state)
        // An order the device did not have yet is stored as the server sent it
        assertEquals(OrderState.ACTIVE, manager.orderDao.getOrderById("new")!!.state)
        // Each order gets its own check at the end of its redeem window
        val jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java).allPendingJobs
        // Compared as a set, so this checks that each of the three ids has a pending job, not how
        // many jobs were scheduled.
        assertEquals(setOf("stored", "offline", "new"), jobs.map { it.extras.getString("ORDER_ID") }.toSet())
    }
}
