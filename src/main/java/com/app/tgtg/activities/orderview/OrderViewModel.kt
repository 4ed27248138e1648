package com.app.tgtg.activities.orderview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import animation.FeatureExperimentChecker
import app.api.ApiService
import app.activity.base.CharityRepository
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.order.OrderState
import coroutine.CoroutineRunner
import event.Event
import kotlinx.coroutines.launch
import app.order.CancelOrderCoroutine
import app.order.CollectOrderCoroutine
import app.order.LoadOrderCoroutine
import app.order.OrderRequestCoroutine
import app.order.RefreshOrderCoroutine
import prefs.readBusinessPreference
import app.order2.AppSettings2 as AppSettings
import app.order2.UserSession
import app.order.sync.OrderSyncManager
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.tracking.UserRepository

class OrderViewModel constructor(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderSyncManager,
    val userRepository: UserRepository,
    val apiService: ApiService,
    val charityRepository: CharityRepository,
    experimentManager: FeatureExperimentChecker
) : ViewModel() {

    private val eventTrackingManager = EventTrackingManager
    private val orderLiveDataLazy = lazy { MutableLiveData<Order>() }
    val currentOrder: MutableLiveData<Order> = getOrderLiveData()
    private val errorLiveDataLazy = lazy { MutableLiveData<Any>() }
    val errorLiveData: MutableLiveData<Any> get() = errorLiveDataLazy.value
    /**
     * Read from saved state on every access; null when "ORDERID" was never stored.
     */
    val savedOrderId: String?
        get() = savedStateHandle.get("ORDERID")

    var orderTimestamp: Long? = null
    var orderId: String? = null

    fun fetchOrder(orderId: String) {
        viewModelScope.launch(block = LoadOrderCoroutine(this, orderId, null))
    }
    fun getOrderLiveData(): MutableLiveData<Order> {
        return orderLiveDataLazy.value
    }

    fun submitOrder(){
        currentOrder.value?.let {
            // An empty orderId posts an error Event instead of launching the request. With no
            // loaded order, nothing is posted or launched.
            if(it.orderId.isEmpty()) {
                errorLiveData.value = Event(Throwable())
            } else {
                viewModelScope.launch(block = CollectOrderCoroutine(this, it, null))
            }
        }
        // Set even when no order was loaded and nothing was launched.
        MainActivity.shouldReloadOnResume = true
    }

    fun cancelOrder() {
        currentOrder.value?.let {
            viewModelScope.launch(block = RefreshOrderCoroutine(this, it, null))
        }
    }

    fun confirmOrder(){
        currentOrder.value?.let {
            viewModelScope.launch(block = CancelOrderCoroutine(this, it, null))
        }
        // Set whether or not an order was present.
        MainActivity.shouldReloadOnResume = true
    }

    /**
     * False while no order is loaded, since null never equals CHARITY.
     */
    fun isCharityOrder(): Boolean {
        return currentOrder.value?.orderType == OrderType.CHARITY
    }

    override fun onCleared() {
        super.onCleared()
        currentOrder.value?.let {
            // ACTIVE and UNREDEEMED orders send no request when the view model is cleared; every
            // other state does.
            if (it.state != OrderState.ACTIVE && it.state != OrderState.UNREDEEMED) {
                CoroutineRunner.run(viewModelScope,
                    OrderRequestCoroutine(this, it, null)
                )
            }
        }
    }

    /**
     * Shown only to users with a loyalty card while business mode is off.
     */
    fun shouldShowLoyaltyPrompt(): Boolean{
        val showPrompt = userRepository.user.mobileUserLoyaltyCard != null &&
                !readBusinessPreference(UserSession.instance, AppSettings.settings, "isBusinessMode")
        return showPrompt
    }

    fun trackEvent(event: TrackingEvent, properties: Map<String, Any?>?) {
        eventTrackingManager.logEventWithProperties(event, properties)
    }
}
