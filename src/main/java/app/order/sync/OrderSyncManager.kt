/*
 * Keeps the device's order database in step with the server: it fetches active, recent and
 * historical orders, writes them through Room, and flags orders whose pickup time or state changed
 * since the last stored copy. Redeeming goes through the API first; if that fails, a
 * network-constrained RedeemWorker is queued and the order is marked redeemed locally, and
 * redeemPendingOrders later pushes the orders still flagged needsSync. Each sync of active orders
 * stores the offset between the device clock and the server clock and schedules a JobScheduler
 * check at the end of each order's redeem interval. Callers observe progress through the syncing
 * flag and the changed brief orders in two StateFlows.
 */
package app.order.sync

import com.app.tgtg.model.remote.order.OrderRatingItem
import app.analytics3.EventTrackingManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import kotlin.coroutines.cancellation.CancellationException
import android.os.PersistableBundle
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import logging.ErrorLogger
import app.api.ApiService
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.item.requests.Paging
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.response.OrderSummaryResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import com.app.tgtg.tasks.RedeemWorker
import com.google.firebase.analytics.FirebaseAnalytics
import app.order2.AppSettings2
import app.order2.BriefOrderDao
import data.BriefOrderQueryCallable
import data.BriefOrderReplace
import app.order2.ContextDao
import data.OrderQueryCallable
import data.OrderStateUpdate
import app.order2.OrderWriteCallable
import animation.DateFormatter
import app.network.ApiError
import extensions.isNotNullOrEmpty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.reportError
import persistence.OrderDaoTask
import prefs.UnredeemedOrders
import retrofit2.HttpException
import app.tracking.UserRepository
import java.util.concurrent.TimeUnit

class OrderSyncManager(
    val context: Context,
    val orderDao: ContextDao,
    val briefOrderDao: BriefOrderDao,
    val apiService: ApiService,
    val userRepository: UserRepository
) {

    /**
     * Used only to log a purchase after a redeem succeeds on the server.
     */
    val eventTrackingManager = EventTrackingManager

    /**
     * Set to false when updateCollectionChanges starts and to true when it finishes, so observers
     * of syncing can tell a pass is complete.
     */
    val _syncing = MutableStateFlow(false)
    val syncing = _syncing.asStateFlow()
    /**
     * Holds the brief orders that updateChangedOrders found with a changed time interval or order
     * state; it is emptied at the start of every comparison.
     */
    val _orders = MutableStateFlow<MutableList<BriefOrder>>(mutableListOf())
    val orders = _orders.asStateFlow()
    /**
     * Filled by updateCollectionChanges with every stored order after its pass, and returned by
     * isSyncing.
     */
    var orderList: List<Order> = listOf()
    var briefOrders: List<BriefOrder>? = null
    /**
     * fetchOrderUpdate waits for this job to finish before it reads the local order, so it does
     * not compare against a copy that is still being written.
     */
    var pollingJob: Job? = null
    // The rating screen's post, kept here so that leaving the screen does not cancel it
    var ratingJob: Job? = null

    companion object {
        // Stores how far the device clock is ahead of the server clock
        @JvmStatic
        fun saveServerTimeOffset(serverTimeStr: String?) {
            if (serverTimeStr == null) return
            val localTime = System.currentTimeMillis()
            val serverTimeMs = DateFormatter.parse(serverTimeStr)
            // Positive when the device is ahead; for example, local 1_000_500 and server 1_000_000
            // store 500 under "timeScrew".
            val offset = localTime - serverTimeMs
            AppSettings2.settings.edit().putLong("timeScrew", offset).apply()
        }
    }

    suspend fun syncRedeemedOrders(orders: List<Order>?) {
        if (orders == null) return
        var redeemed = 0
        var allCurrentOrders: List<Order> = emptyList()
        try {
            // If this read fails, the list stays empty, so no incoming order is matched and all of
            // them are written unchanged.
            allCurrentOrders = orderDao.getAllOrders()
        } catch (e: Throwable) {
            reportError(null, e)
            ErrorLogger.log("UPDATE: exception  ${e.message}")
            ErrorLogger.log("Exception Ignored (logged): ${e.message}")
        }
        try {
            orders.forEach { newOrder ->
                allCurrentOrders.forEach {
                    // A stored order still flagged needsSync was redeemed offline, so the server
                    // copy is forced to REDEEMED before it is written, keeping a pending redeem
                    // from being overwritten as active.
                    if (it.orderId == newOrder.orderId && it.needsSync == true) {
                        redeemed++
                        newOrder.state = OrderState.REDEEMED
                        it.needsSync = false
                    }
                }
                CoroutinesRoom.execute(orderDao.db, true, OrderWriteCallable(orderDao, newOrder, 0))
                // Runs for every incoming order, redeemed or not, so every order gets its
                // redeem-interval check or early-redeem event.
                scheduleRedeemReminder(newOrder)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            reportError(null, e)
            ErrorLogger.log("UPDATE: exception  ${e.message}")
            ErrorLogger.log("Exception Ignored (logged): ${e.message}")
        }
        // For example, if the server returns orders A and B and only the stored A has needsSync,
        // redeemed is 1 and queued work is kept; with no such match, all work tagged "Redeem" is
        // cancelled.
        if (redeemed == 0) WorkManager.getInstance(context).cancelAllWorkByTag("Redeem")
    }

    suspend fun cancelOrder(id: String): CancelOrderState? {
        val res = apiService.cancelOrder(id, CancelOrderRequest("1")).getOrNull()
        // A non-null state triggers a full collection pass with state true, which always fetches
        // active orders from the server again.
        if (res?.state != null) updateCollectionChanges(true)
        return res?.state
    }

    suspend fun updateChangedOrders(briefOrders: List<BriefOrder>) {
        // The old rows must be read before BriefOrderReplace below overwrites them, or there would
        // be nothing to compare against.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM brieforder", 0)
        val oldOrders: List<BriefOrder> =
            CoroutinesRoom.execute(briefOrderDao.db, false, CancellationSignal(), BriefOrderQueryCallable(briefOrderDao, query, 0))
        _orders.value = mutableListOf()
        val list: MutableList<BriefOrder> = mutableListOf()
        oldOrders.forEach { orderOld ->
            briefOrders.forEach { orderNew ->
                if (orderOld.orderId == orderNew.orderId && orderOld.timeInterval != orderNew.timeInterval) {
                    orderNew.changeState = BriefOrderChangeState.TIME_CHANGED
                    list.add(orderNew)
                } else if (orderOld.orderId == orderNew.orderId && orderOld.orderState != orderNew.orderState) {
                    orderNew.changeState = BriefOrderChangeState.CANCELLED
                    list.add(orderNew)
                }
            }
        }
        CoroutinesRoom.execute(briefOrderDao.db, true, BriefOrderReplace(briefOrderDao, briefOrders))
        _orders.emit(list)
    }

    suspend fun deleteOrder(orderId: String) {
        CoroutinesRoom.execute(orderDao.db, true, OrderDaoTask(orderDao, 10, orderId))
    }

    /**
     * Clears the syncing flag and returns the list cached by the last updateCollectionChanges
     * without touching the database or network.
     */
    suspend fun isSyncing(): List<Order> {
        _syncing.emit(false)
        return orderList
    }

    suspend fun refreshOrders(): List<Order> {
        // Runs before the request so the stored orders are available as the fallback when the
        // fetch fails or returns no order list.
        val storedOrders = findExpiredOrders()
        val result = fetchActiveOrders()
        if (result.isFailure) return storedOrders
        val orderListResult = result.getOrNull()
        orderListResult?.let {
            saveServerTimeOffset(it.currentServerTime)
            // Writes each fetched order through syncRedeemedOrders, which also keeps locally
            // redeemed orders as REDEEMED and schedules their reminders.
            syncRedeemedOrders(it.orderList)
        }
        return orderListResult?.orderList ?: storedOrders
    }

    /**
     * Unlike the history and recent fetches, this one records no server time offset; refreshOrders
     * does that after a successful result.
     */
    suspend fun fetchActiveOrders(): Result<OrderListResult> {
        val userId = userRepository.getUser().userId
        return apiService.listActiveOrders(ListActiveOrdersRequest(userId))
    }

    suspend fun fetchOrderHistory(limit: Int?, offset: Int?): Result<OrderListMonthlyResult> {
        val userId = userRepository.getUser().userId
        val result =  apiService.listOrders(
            ListOrdersRequest(
                userId,
                Paging(limit = limit, offset = offset)
            )
        )
        // The offset is saved only on success; the Result is returned unchanged either way.
        result.getOrNull()?.let { saveServerTimeOffset(it.currentServerTime) }
        return result
    }

    suspend fun fetchOrderSummary(id: String): Result<OrderSummaryResponse> = apiService.getOrderSummary(id)

    suspend fun fetchRecentOrders(): List<Order>? {
        val userId = userRepository.getUser().userId
        val result = apiService.listRecentOrders(
            ListOrdersRequest(userId, Paging(page = 0))
        )
        val res = result.getOrNull()
        res?.let { saveServerTimeOffset(it.currentServerTime) }
        return res?.orderList
    }

    /**
     * The expired ACTIVE orders are handed to OrderDaoTask in one write transaction, and then
     * every stored order is read again and returned, not just the expired ones.
     */
    suspend fun findExpiredOrders(): List<Order> {
        val orders = orderDao.getAllOrders()
        val expiredOrders: MutableList<Order> = mutableListOf()
        orders.forEach {
            // An ACTIVE order whose pickup end is now or earlier counts as expired. An order
            // without a pickupInterval is skipped.
            if (it.state == OrderState.ACTIVE && it.pickupInterval != null && DateFormatter.parse(it.pickupInterval?.intervalEnd) - DateFormatter.now() <= 0) {
                expiredOrders.add(it)
            }
        }
        CoroutinesRoom.execute(orderDao.db, true, OrderDaoTask(orderDao, 9, expiredOrders))
        return orderDao.getAllOrders()
    }

    // Falls back to the locally stored order when the request fails
    suspend fun getOrder(orderId: String): Result<Order> =
        apiService.getOrder(orderId).fold(
            onSuccess = { orderResult ->
                CoroutinesRoom.execute(orderDao.db, true, OrderWriteCallable(orderDao, orderResult.order, 0))
                Result.success(orderResult.order)
            },
            onFailure = { e ->
                orderDao.getOrderById(orderId)?.let { Result.success(it) } ?: Result.failure(e)
            }
        )

    suspend fun redeemPendingOrders(): Boolean {
        var allSuccessful = true
        // Orders are read newest purchase first, so pending redeems are sent in that order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0)
        val storedOrders: List<Order> =
            CoroutinesRoom.execute(orderDao.db, false, CancellationSignal(), OrderQueryCallable(orderDao, query, 1))
        // Only orders flagged needsSync are sent, with forceRedeem set. An empty list returns
        // true.
        storedOrders.filter { it.needsSync == true }.forEach { order ->
            val res = apiService.redeemOrder(order.orderId, RedeemOrderRequest(forceRedeem = true))
            if (res.exceptionOrNull() == null) {
                eventTrackingManager.logPurchase(order)
                CoroutinesRoom.execute(orderDao.db, true, OrderWriteCallable(orderDao, order, 2))
            } else {
                val err = res.exceptionOrNull()
                // An HTTP 400 is written the same way as a success but without logging a purchase;
                // any other error leaves the order unwritten and makes the result false while the
                // loop continues.
                if (err is HttpException && err.code() == 400) {
                    CoroutinesRoom.execute(orderDao.db, true, OrderWriteCallable(orderDao, order, 2))
                } else {
                    allSuccessful = false
                }
            }
        }
        return allSuccessful
    }

    suspend fun redeemOrder(id: String, code: String?): Result<Order> {
        val res = apiService.redeemOrder(id, RedeemOrderRequest(redeemCode = code, forceRedeem = false))
        val err = res.exceptionOrNull()
        if (err != null) {
            // Retry the redeem in the background once the device is online, and mark it redeemed locally
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(RedeemWorker::class.java).setConstraints(constraints).build()
            WorkManager.getInstance(context).enqueue(request)
            reportError(null, err)
            return updateOrderState(id, OrderState.REDEEMED, true)
        } else {
            // A successful call with any state other than REDEEMED is returned as an ApiError and
            // leaves the local order unchanged.
            val state = (res.getOrNull() as RedeemResponse).state
            if (state != RedeemState.REDEEMED) return Result.failure(ApiError("ORDER_NOT_REDEEMABLE", null, null))
            // The reset argument is false here and true on the offline path above, which passes
            // the offline case on to orderDao.updateState.
            val updatedOrder = updateOrderState(id, OrderState.REDEEMED, false)
            updatedOrder.onSuccess { eventTrackingManager.logPurchase(it) }
            return updatedOrder
        }
    }

    suspend fun updateRateableOrders(briefOrList: List<BriefOrder>) {
        briefOrders = briefOrList
        // Runs before the rateable scan so the changed-order flow is updated from the same list.
        updateChangedOrders(briefOrList)
        val orderList: MutableList<ManufacturerRateableOrder> = mutableListOf()
        briefOrList.forEach {
            // Only manufacturer orders whose rating info says isRateable == true are kept; a null
            // briefRatingInfo counts as not rateable.
            if (it.orderType == OrderType.MANUFACTURER && it.briefRatingInfo?.isRateable == true) {
                orderList.add(ManufacturerRateableOrder(it.orderId, it.briefItemInfo?.itemName))
            }
        }
        // Saves null when nothing is rateable, so a stale list from an earlier call does not
        // remain.
        if (orderList.isNotNullOrEmpty()) AppSettings2.saveRateableOrders(ManufacturerRateableOrderList(orderList))
        else AppSettings2.saveRateableOrders(null)
    }

    suspend fun fetchOrderUpdate(id: String): Result<Order>? {
        pollingJob?.let {
            if (it.isActive) it.join()
        }
        val currentOrder = orderDao.getOrderById(id)
        // Returns null while a redeem is still pending locally, so the server copy cannot replace
        // the local REDEEMED state; a failed request also returns null.
        if (currentOrder?.needsSync == true) return null
        val orderResult = apiService.getOrder(id).getOrElse { return null }
        if (currentOrder != null) {
            val newOrder: Order = orderResult.order
            // True only when the interval differs and the new end is now or later; for example, a
            // pickup moved from 18:00 to 19:00 that ends in an hour is flagged, but one whose new
            // end has passed is not.
            newOrder.hasCollectionTimeChanged = !(currentOrder.pickupInterval == newOrder.pickupInterval) && (DateFormatter.parse(newOrder.pickupInterval?.intervalEnd) >= DateFormatter.now())
            newOrder.hasCollectionStateChanged = newOrder.state != currentOrder.state
            CoroutinesRoom.execute(orderDao.db, true, OrderWriteCallable(orderDao, newOrder, 1))
        }
        // With no local copy, the server order is returned without being stored or flagged.
        return Result.success(orderResult.order)
    }

    suspend fun updateCollectionChanges(state: Boolean) {
        _syncing.emit(false)
        val oldOrders = findExpiredOrders()
        // With state false and no stored orders, the network fetch is skipped and nothing is
        // compared.
        val newOrders: List<Order> = if (!state && oldOrders.isEmpty()) emptyList() else refreshOrders()
        val hasChanged = mutableListOf<Order>()
        oldOrders.forEach { currentOrder ->
            var match = false
            newOrders.forEach { newOrder ->
                if (currentOrder.orderId == newOrder.orderId) {
                    // Manufacturer orders and orders whose new pickup end has passed are never
                    // flagged as time-changed.
                    if (currentOrder.pickupInterval != newOrder.pickupInterval && DateFormatter.parse(newOrder.pickupInterval?.intervalEnd) >= System.currentTimeMillis() && newOrder.orderType != OrderType.MANUFACTURER) {
                        hasChanged.add(newOrder)
                        newOrder.hasCollectionTimeChanged = true
                        CoroutinesRoom.execute(orderDao.db, true, OrderWriteCallable(orderDao, newOrder, 1))
                        ErrorLogger.info("Added ${newOrder.orderId} to the hasChanged list ")
                    }
                    match = true
                }
            }
            // A stored order missing from the fetched list is no longer active on the server; it
            // is flagged as state-changed only if its pickup end has not passed and it is not a
            // manufacturer order.
            if (!match) {
                if (DateFormatter.parse(currentOrder.pickupInterval?.intervalEnd) >= System.currentTimeMillis() && currentOrder.orderType != OrderType.MANUFACTURER) {
                    currentOrder.hasCollectionStateChanged = true
                    hasChanged.add(currentOrder)
                }
                // Orders with a pending offline redeem are not rewritten here, so their local
                // state is kept until redeemPendingOrders sends them.
                if (currentOrder.needsSync != true) {
                    CoroutinesRoom.execute(orderDao.db, true, OrderWriteCallable(orderDao, currentOrder, 2))
                }
            }
        }
        // Re-read after the writes above so isSyncing returns the updated rows.
        orderList = findExpiredOrders()
        _syncing.emit(true)
    }

    /**
     * The local state changes only after the server accepts the report; a failure is returned as
     * is.
     */
    suspend fun markNotCollected(id: String): Result<Order> =
        apiService.reportNotCollected(id).fold(
            onSuccess = { updateOrderState(id, OrderState.NOT_COLLECTED, false) },
            onFailure = { Result.failure(it) }
        )

    suspend fun markUnredeemed(orderId: String) {
        val order = orderDao.getOrderById(orderId)
        order?.let { orderEntity ->
            if (orderEntity.state == OrderState.ACTIVE) {
                CoroutinesRoom.execute(orderDao.db, true, OrderStateUpdate(orderDao, orderId, OrderState.UNREDEEMED))
                UnredeemedOrders.lastUnredeemedId = orderId
            }
        }
    }

    // Schedules a check at the end of the redeem interval, or logs an early redeem when there is none
    fun scheduleRedeemReminder(order: Order) {
        // A missing end, or one that parses to 0, is treated as no redeem interval.
        if (order.redeemInterval?.intervalEnd == null || DateFormatter.parse(order.redeemInterval!!.intervalEnd) == 0L) {
            val fb = FirebaseAnalytics.getInstance(context)
            val b = Bundle()
            b.putString("order_id", order.orderId)
            fb.logEvent("early_redeem", b)
        } else {
            // Milliseconds from now to the interval end; for example, an end 30 minutes away gives
            // a delay of 1_800_000 ms.
            val deadline: Long = DateFormatter.parse(order.redeemInterval!!.intervalEnd) - DateFormatter.now()
            // JobScheduler replaces a pending job with the same id, so each order's check has its
            // own id.
            val jobId = order.orderId.hashCode()
            val pb = PersistableBundle()
            pb.putString("ORDER_ID", order.orderId)
            val service = ComponentName(context, CheckIfUnredeemedJob::class.java)
            // Persisted so the job survives a reboot; it may run from the deadline up to five
            // minutes after it, so the 30-minute example runs between 30 and 35 minutes from now.
            val jobBuilder: JobInfo.Builder = JobInfo.Builder(jobId, service)
                .setPersisted(true)
                .setExtras(pb)
                .setMinimumLatency(deadline)
                .setOverrideDeadline(deadline + TimeUnit.MINUTES.toMillis(5))
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(jobBuilder.build())
        }
    }

    suspend fun updateOrderState(orderId: String, targetState: OrderState, reset: Boolean): Result<Order> {
        // When the local update returns no order, getOrder fetches and stores the server copy, or
        // falls back to whatever is stored.
        return orderDao.updateState(orderId, targetState, reset)?.let { Result.success(it) } ?: getOrder(orderId)
    }

    // Stores the offset between the device clock and the server clock reported with the active orders
    suspend fun syncServerTime() {
        // A failed request or a missing server time leaves the saved offset unchanged.
        apiService.listActiveOrders(ListActiveOrdersRequest(userRepository.getUser().userId)).getOrNull()?.let {
            val serverTime = it.currentServerTime
            if (serverTime != null) {
                val localTime = System.currentTimeMillis()
                val serverTimeMs = DateFormatter.parse(serverTime)
                val offset = localTime - serverTimeMs
                AppSettings2.settings.edit().putLong("timeScrew", offset).apply()
            }
        }
    }

    // Posts the rating screen's answers. The server's rating body holds no would-buy-again
    // answer, so it goes no further than here (inferred).
    suspend fun postOrderRating(orderId: String, item: OrderRatingItem, wouldBuyAgain: Boolean?): Result<Unit> =
        apiService.submitRating(orderId, item)
}
