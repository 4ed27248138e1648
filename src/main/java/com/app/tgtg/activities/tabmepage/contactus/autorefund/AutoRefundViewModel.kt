package com.app.tgtg.activities.tabmepage.contactus.autorefund

import account.AccountEventType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.order.sync.OrderSyncManager
import app.order2.BriefOrderDao
import app.tracking.SupportRequestApi
import event.EventChannel

/**
 * The refund choice screen's state: the support ticket and order it is for (in saved state), and
 * what the screen shows after a choice (loading, the account event with the bank's processing
 * days, an error).
 */
class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    helpCenterApiService: SupportRequestApi,
    itemRepository: OrderSyncManager,
    orderDao: BriefOrderDao
) : ViewModel() {
    val supportRequestApi = helpCenterApiService
    val orderSyncManager = itemRepository
    val briefOrderDao = orderDao

    val loadingEvents = lazy { EventChannel<Boolean>() }
    val accountEvents = lazy { EventChannel<Pair<AccountEventType, Int?>>() }
    val errorEvents = lazy { EventChannel<Throwable>() }
}
