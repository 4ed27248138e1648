package com.app.tgtg.activities.orderview

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import helpers.ActivityHelper
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.Robolectric
import stubserver.Backend
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.tasks.RedeemWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.order.sync.OrderSyncManager
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
    private lateinit var session: SignedInApp

    @Before
    fun setUp() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    /** Swipes the order sheet's slider to its end, as the user collects the order. */
    private fun swipeToCollect(screen: OrderActivity) {
        val swiper = screen.binding.orderBottomSheet.orderRedeemer.binding.swiper
        swiper.progress = 100
        shadowOf(swiper).onSeekBarChangeListener.onStopTrackingTouch(swiper)
    }

    @Test
    fun thePaidOrdersScreenShowsItsStoreAndPickupWindowAndTheSwipeCollectsIt() {
        val backend = session.stub.backend
        val screen = session.openPaidOrder()
        val orderId = screen.viewModel.orderId!!
        val order = backend.orderJson(backend.orders[orderId]!!)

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
        swipeToCollect(screen)
        session.idleUntil { backend.orders[orderId]!!.state == "REDEEMED" }
        assertEquals("REDEEMED", backend.orders[orderId]!!.state)
    }

    @Test
    fun comingBackToTheOrdersScreenReloadsItAndShowsItsNextStepsOnce() {
        val orderId = session.stub.backend.createOrder("1", "100", JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject["order_id"]!!.jsonPrimitive.content
        session.stub.backend.pay("1", orderId, JsonObject(emptyMap()))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHelper.openOrderDetails(caller, orderId, null, null)
        val page = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        val screen = page.get()
        session.idleUntil { screen.dialogContainer.isAttachedToWindow }
        fun pagers(view: View): Int = (if (view.id == R.id.viewpagerContainer) 1 else 0) + ((view as? ViewGroup)?.children?.sumOf { pagers(it) } ?: 0)

        // The user leaves the screen and comes back: the resume reloads the order and binds its sections again
        val shown = screen.backCallback.order
        page.pause().stop().restart().start().resume()
        session.idleUntil { screen.backCallback.order !== shown }
        assertTrue(screen.backCallback.order !== shown)
        assertEquals(1, pagers(screen.detailsSection))
    }

    @Test
    fun afterACollectTheMainScreensNextResumeReloadsAndShowsAnotherOrdersPickupBanner() {
        val backend = session.stub.backend
        MainActivity.shouldReloadOnResume = false
        val main = session.openMainScreen()
        val banner = main.binding!!.alertBanner
        // No order, no voucher: no banner
        assertEquals(View.GONE, banner.visibility)

        // The main screen is left for an order's screen, where the order is collected
        session.mainScreen!!.pause().stop()
        val screen = session.openPaidOrder()
        swipeToCollect(screen)
        session.idleUntil { backend.orders[screen.viewModel.orderId!!]!!.state == "REDEEMED" }
        // Meanwhile another order of the user's is paid
        backend.orders["o-2"] = Backend.Order("o-2", "1", "110", 1, "ACTIVE", Instant.now().minus(100, ChronoUnit.MINUTES))

        // Back on the main screen, its resume reloads: the other order's pickup banner shows
        session.mainScreen!!.restart().start().resume()
        session.idleUntil { banner.visibility == View.VISIBLE && !banner.text.isNullOrEmpty() }
        assertEquals(false, MainActivity.shouldReloadOnResume)
    }

    @Test
    fun cancellingAPaidOrderFromItsScreenCancelsItAtTheServer() {
        val backend = session.stub.backend
        val screen = session.openPaidOrder()
        val orderId = screen.viewModel.orderId!!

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
    }

    @Test
    fun theReminderCardOpensTheAppsNotificationSettingsAndTheStoreRowTheStorePage() {
        // Notifications are off: the card (pickup is more than 75 minutes away) offers to turn them on
        val notifications = session.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)
        val screen = session.openPaidOrder("100")
        session.idleUntil { screen.notificationBanner.isAttachedToWindow }
        screen.notificationBanner.binding.button.performClick()
        session.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.btnPositive).performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(session.app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))

        // The overview's store row opens the order's store
        screen.dialogContainer.binding.storeInfoLayout.performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(StoreViewActivity::class.java.name, store.component!!.className)
        assertEquals("10", store.getStringExtra("store_id"))
    }

    @Test
    fun aSwipeWhileTheServerIsOutOfReachIsQueuedAndTheRedeemWorkerSendsItLater() {
        val backend = session.stub.backend
        val screen = session.openPaidOrder()
        val orderId = screen.viewModel.orderId!!
        val orders = session.component.orderRepositoryProvider.get() as OrderSyncManager
        fun stored() = runBlocking(Dispatchers.IO) { orders.orderDao.getOrderById(orderId) }

        // The server is out of reach: the swipe keeps the order collected here and queues its redeem
        session.stub.stop()
        swipeToCollect(screen)
        fun queued() = WorkManager.getInstance(session.app).getWorkInfosByTag(RedeemWorker::class.java.name).get()
        session.idleUntil { stored()?.needsSync == true && queued().isNotEmpty() }
        assertEquals(OrderState.REDEEMED, stored()!!.state)
        assertEquals("ACTIVE", backend.orders[orderId]!!.state)
        val queued = queued()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), queued.map { it.state })

        // Back online, the worker that the app's worker factory makes sends the redeem
        session.stub.start()
        val executor = Executors.newSingleThreadExecutor()
        val factory = session.app.workManagerConfiguration.workerFactory
        val params = WorkerParameters(
            queued.single().id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )
        val worker = factory.createWorkerWithDefaultFallback(session.app, RedeemWorker::class.java.name, params) as CoroutineWorker
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals("REDEEMED", backend.orders[orderId]!!.state)
        // Sent: the kept copy is dropped (the next sync brings the server's)
        assertNull(stored())
    }

    @Test
    fun anUnredeemedOrderAsksWhetherItWasCollectedAndNotCollectedReportsIt() {
        val backend = session.stub.backend
        // Paid five hours ago: its redeem window has ended uncollected
        val order = backend.createOrder("1", "100", JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject["order_id"]!!.jsonPrimitive.content
        backend.pay("1", order, JsonObject(emptyMap()))
        val paid = backend.orders[order]!!
        backend.orders[order] = Backend.Order(paid.id, paid.userId, paid.itemId, paid.quantity, paid.state, paid.createdAt.minus(5, ChronoUnit.HOURS))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHelper.openOrderDetails(caller, order, null, null)
        val screen = Robolectric.buildActivity(OrderActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        // The screen asks whether the order was collected; "no" reports it not collected
        session.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        assertEquals(screen.getString(R.string.order_status_unredeemed_popup_collected_negative), popup.findViewById<TextView>(R.id.btnNegative).text.toString())
        popup.findViewById<View>(R.id.btnNegative).performClick()
        session.idleUntil { screen.viewModel.orderLiveData.value?.state == OrderState.NOT_COLLECTED }
        assertEquals("NOT_COLLECTED", backend.orders[order]!!.state)
        assertEquals(131, shadowOf(screen).resultCode)
        assertEquals(OrderState.NOT_COLLECTED, shadowOf(screen).resultIntent.getSerializableExtra("orderState"))
    }
}
