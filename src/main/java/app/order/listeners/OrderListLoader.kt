/*
 * Loads one page of monthly order history through the view model's sync manager and posts it as
 * list items wrapped in one-shot events. On success it also stores the returned magic bag count in
 * the saved user impact and moves the model's year and month paging cursor forward. On failure it
 * falls back to stored expired orders grouped by purchase month, or posts an error when there are
 * none. Both paths clear the loading flags at the end.
 */
package app.order.listeners

import animation.DateFormatter
import app.listadapter.ItemType2
import app.listadapter.ListItem
import app.order2.AppSettings2
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListViewModelNew
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import errors.ErrorType
import errors.ErrorState
import app.network.NoInternetError
import event.Event
import kotlinx.coroutines.CoroutineScope
import java.net.UnknownHostException
import java.util.Calendar

internal class OrderListLoader(private val model: OrderListViewModelNew) {


    suspend fun CoroutineScope.load() {

        val itemType = ItemType2.BASE_ITEM

        // The page requested is whatever apiYear and apiMonth hold, so a successful non-empty page
        // changes what the next call fetches.
        val networkResult = model.orderSyncManager.fetchOrderHistory(model.apiYear, model.apiMonth)
        val orderListMonthlyRequest = networkResult.getOrNull()
        if (orderListMonthlyRequest != null) {

            // A missing count is stored as 0 and overwrites the saved value.
            val magicBadeCount = orderListMonthlyRequest.magicBagCount ?: 0
            val userImpact: UserImpactResponse = AppSettings2.getUserImpact()
            userImpact.magicBagCount = magicBadeCount
            AppSettings2.setUserImpact(userImpact)

            model.mutableOrderListMonthly.postValue(Event(
                    ArrayList(orderListMonthlyRequest.monthlyOrders.map { order ->
                        ListItem(order, itemType)
                    })
                )
            )

            // An empty page forces false even if hasMore is true, and a null hasMore also counts
            // as false.
            model.hasMoreData = if (orderListMonthlyRequest.monthlyOrders.isEmpty()) false else (orderListMonthlyRequest.hasMore
                ?: false)
            // On an empty page the cursor is left unchanged.
            if (orderListMonthlyRequest.monthlyOrders.isNotEmpty()) {
                model.apiYear = orderListMonthlyRequest.nextPageYear
                model.apiMonth = orderListMonthlyRequest.nextPageMonth
            }
        }

        val networkResultException = networkResult.exceptionOrNull()
        if (networkResultException == null) {

            model.isLoadingMoreOrder = false
            model.isLoadingMonthly.postValue(false)
        }
        else {
            val orders = model.orderSyncManager.findExpiredOrders()
            // When stored orders exist but apiMonth is still set, neither a list nor an error is
            // posted.
            if (orders.isNotEmpty()) {

                // Only when there is no next page left
                if (model.apiMonth == null) {

                    // Group the stored orders into monthly histories by purchase month
                    val expires = orders.groupBy {

                        // Calendar.MONTH counts from 0, hence the +1 below, so a purchase in March
                        // gets the key "<year>,3".
                        val today = Calendar.getInstance().apply {
                            timeInMillis = DateFormatter.getTimeInMillis(it.timeOfPurchase)
                        }
                        "${today[Calendar.YEAR]},${today[Calendar.MONTH] + 1}"
                    }

                    // The key is split back into year and month. The third argument counts only
                    // ACTIVE, REDEEMED and UNREDEEMED orders, so a group of three orders with two
                    // active and one cancelled gives 2.
                    val monthlyResults = expires.mapTo(ArrayList()) { entry ->
                        MonthlyOrders(entry.key.split(",")[0].toInt(), entry.key.split(",")[1].toInt(), entry.value.count { item ->
                                item.state == OrderState.ACTIVE
                                    || item.state == OrderState.REDEEMED
                                    || item.state == OrderState.UNREDEEMED
                            }, entry.value)
                    }

                    model.mutableOrderListMonthly.postValue(Event(ArrayList(monthlyResults.map { order ->
                        ListItem(order, itemType)
                    })))
                }
            }
            else {

                // An unresolved host is reported as having no internet connection, and every other
                // failure is reported as a general error.
                val resultError = if (networkResultException is UnknownHostException) NoInternetError else ErrorState(ErrorType.GENERAL)
                model.orderListError.postValue(Event(resultError))
            }

            model.isLoadingMoreOrder = false
            model.isLoadingMonthly.postValue(false)
        }
    }
}
