/*
 * Holds one order for the order screen in a LiveData and runs the load, collect, refresh, cancel
 * and unredeem work as coroutines in viewModelScope. Each helper gets either this view model or
 * the current order. Most actions read the order already in orderLiveData, so they do nothing
 * until something has filled it. The order id starts from the saved state key "ORDERID". The
 * business setting read through readBusinessPreference both makes the screen read-only and hides
 * the loyalty prompt.
 */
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
import event.Event
import kotlinx.coroutines.launch
import app.order.cancelOrderCoroutine
import app.order.collectOrder
import app.order.fetchOrder
import app.order.loadOrderCoroutine
import app.order.OrderRequestCoroutine
import app.order.refreshOrder
import app.layout.readBusinessPreference
import app.order2.AppSettings2 as AppSettings
import app.order2.UserSession
import app.order.sync.OrderSyncManager
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.analytics3.AnalyticsKey
import app.tracking.UserRepository

class OrderViewModel constructor(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderSyncManager,
    val userRepository: UserRepository,
    val apiService: ApiService,
    val charityRepository: CharityRepository,
    experimentManager: FeatureExperimentChecker
) : ViewModel() {

    val eventTrackingManager = EventTrackingManager
    private val orderLiveDataLazy = lazy { MutableLiveData<Order>() }
    /**
     * This must stay below orderLiveDataLazy. Properties initialise in declaration order, so if
     * the holder were declared later, this call would read it before it is set.
     */
    val orderLiveData: MutableLiveData<Order> = getOrderLiveData()
    private val errorLiveDataLazy = lazy { MutableLiveData<Event<Any?>>() }
    /**
     * The lazy holder builds the LiveData on first read and returns that same instance on every
     * later read.
     */
    val errorLiveData: MutableLiveData<Event<Any?>> get() = errorLiveDataLazy.value
    val savedOrderId: String?
        get() = savedStateHandle.get("ORDERID")

    var orderTimestamp: Long? = null
    /**
     * This is copied once at construction, so later writes to the saved state key are not seen
     * here.
     */
    var orderId: String? = savedOrderId

    fun fetchOrder(orderId: String) {
        viewModelScope.launch { loadOrderCoroutine(this@OrderViewModel, orderId) }
    }
    /**
     * Renames the JVM method so it does not clash with the getter generated for the orderLiveData
     * property, which has the same JVM signature.
     */
    @JvmName("orderLiveDataValue")
    fun getOrderLiveData(): MutableLiveData<Order> {
        return orderLiveDataLazy.value
    }

    fun submitOrder(){
        orderLiveData.value?.let {
            // An empty id posts an error Event wrapping a bare Throwable and starts no coroutine.
            if(it.orderId.isEmpty()) {
                errorLiveData.value = Event(Throwable())
            } else {
                viewModelScope.launch { collectOrder(it) }
            }
        }
        // This is set even when no order is loaded, because it sits outside the let.
        MainActivity.shouldReloadOnResume = true
    }

    fun reloadOrder() {
        orderLiveData.value?.let {
            viewModelScope.launch { refreshOrder(it) }
        }
    }

    fun cancelOrder(){
        orderLiveData.value?.let {
            viewModelScope.launch { cancelOrderCoroutine(this@OrderViewModel, it) }
        }
        MainActivity.shouldReloadOnResume = true
    }

    fun isCharityOrder(): Boolean {
        // Returns false when no order is loaded, since null never equals CHARITY.
        return orderLiveData.value?.orderType == OrderType.CHARITY
    }

    override fun onCleared() {
        super.onCleared()
        orderLiveData.value?.let {
            // Orders still ACTIVE or UNREDEEMED are left alone. Only a loaded order in any other
            // state launches OrderRequestCoroutine.
            if (it.state != OrderState.ACTIVE && it.state != OrderState.UNREDEEMED) {
                viewModelScope.launch { OrderRequestCoroutine(this@OrderViewModel, it)() }
            }
        }
    }

    fun shouldShowLoyaltyPrompt(): Boolean{
        // Returns false when the user settings hold no loyalty card or when the business setting
        // is on.
        val showPrompt = userRepository.getUserSettings().mobileUserLoyaltyCard != null &&
                !readBusinessPreference(UserSession.instance, AppSettings.settings, "isBusinessMode")
        return showPrompt
    }

    fun trackEvent(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) {
        eventTrackingManager.logEventWithProperties(event, properties)
    }

    /**
     * A business account views its orders read-only: the same business setting the loyalty
     * prompt reads (inferred from the screen's read-only branches).
     */
    fun isReadOnly(): Boolean =
        readBusinessPreference(UserSession.instance, AppSettings.settings, "isBusinessMode")

    /**
     * The answer to the unredeemed order's popup: a collected order is redeemed, else it is
     * reported as not collected.
     */
    fun unredeem(collected: Boolean) {
        orderLiveData.value?.let {
            // The answer picks the helper: true goes to collectOrder, false to fetchOrder.
            viewModelScope.launch { if (collected) collectOrder(it) else fetchOrder(it) }
        }
    }

    /** The charity pickup document's address from the order's summary, or null. */
    suspend fun fetchPickupDocumentUrl(orderId: String): String? =
        orderRepository.fetchOrderSummary(orderId).getOrNull()?.charityPickupDocumentUrl

    // The cloud name of the document last queued for download; its file is "Charity_" and that
    // name, as downloadInvoiceCoroutine stores it.
    var documentCloudName: String? = null

    /**
     * Until documentCloudName is set, the template renders the null as the text "Charity_null".
     */
    fun getDocumentName(): String = "Charity_$documentCloudName"
}
