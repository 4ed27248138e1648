package com.app.tgtg.activities.tabmepage.impact.orderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listadapter.ListItem
import app.order.sync.OrderSyncManager
import app.tracking.UserRepository
import event.Event

/**
 * The order history screen's state: the months of orders loaded so far, page by page (the next
 * page's year and month), and the loading and error states of the last page.
 */
class OrderListViewModelNew(
    val orderSyncManager: OrderSyncManager,
    val userRepository: UserRepository
) : ViewModel() {
    @JvmField
    val mutableOrderListMonthly = MutableLiveData<Event<ArrayList<ListItem>>>()
    @JvmField
    val isLoadingMonthly = MutableLiveData<Boolean>()
    @JvmField
    val orderListError = MutableLiveData<Event<Any>>()

    var apiYear: Int? = null
    var apiMonth: Int? = null
    var hasMoreData = true
    var isLoadingMoreOrder = false
}
