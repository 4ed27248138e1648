/*
 * Backs an embedded checkout sheet. The item, order id, price calculations and chosen payment
 * method live in the SavedStateHandle, and the view model hands itself to coroutine classes that
 * load payment methods, create or abort orders and await prices. Results and failures go out
 * through lazily created state channels, and errors go through getErrorState. Order status is
 * polled with a growing delay until a final state, a failure or a 30-minute limit. Payment method
 * queries return null or false until paymentMethodsResponse is set. formatTotal and screen
 * tracking stay inert until findPriceSpecification has loaded prices once.
 */
package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.checkout2.AbortOrderCoroutine
import app.checkout2.CheckoutStateFactory
import app.checkout2.CreateOrderCoroutine
import app.checkout2.PaymentMethodsCoroutine
import app.checkout2.PriceCalculationAwaitCoroutine
import event.EventChannel
import app.checkout.model.PaymentRepository
import app.locale.PriceFormatter
import state.StateKey
import app.tracking.UserRepository

import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

import kotlin.jvm.internal.Ref

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * userRepository supplies the user for tracking and card unlinking, and repository serves order
 * polling and card deletion.
 */
class EmbeddedCheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val repository: PaymentRepository
) : ViewModel() {

    // Event tracking
    val eventTrackingManager = EventTrackingManager
    /**
     * Set once the checkout screen event is logged, so trackCheckoutScreen logs it at most once
     * per view model.
     */
    var hasTrackedScreen = false

    // Data storage
    var paymentMethodsResponse: PaymentMethodsResponse? = null
    var userAddress: UserAddress? = null
    var addressList: List<AddressFieldSpec>? = null
    var addressValidationResponse: UserAddressValidationResponse? = null
    var pendingOrderId: String? = null
    /**
     * Read by the swap-required poll result and by tracking; unlinkPaymentMethod clears it when
     * the unlinked method equals it.
     */
    var defaultPaymentMethod: PaymentMethods? = null
    var selectedAddress: UserAddress? = null

    /**
     * Becomes true after findPriceSpecification's first blocking load, even when that load yields
     * nothing. Until then formatTotal returns an empty string and trackCheckoutScreen does
     * nothing.
     */
    var hasLoadedPriceSpecifications = false
    var isRefreshing = false
    var isAddressValidated = false
    var quantity = 1
    val isEnabled = true
    /**
     * Set by a step that handles its own error, so the next error keeps the sheet open; every
     * error clears it again.
     */
    var skipCloseOnError = false

    // State channels
    val addressState = lazy(StateKey.ADDRESS)
    val cardState = lazy(StateKey.CARD)
    /**
     * getErrorState returns this channel's value. pollOrderStatus sends a failed request's
     * exception on it, and findPriceSpecification sends a bare Exception when the item has no id.
     */
    val errorState = lazy(StateKey.ERROR)
    val itemState = lazy(CheckoutStateFactory)
    val orderState = lazy(StateKey.ORDER)
    val paymentState = lazy(StateKey.PAYMENT)
    val priceState = lazy(StateKey.PRICE)
    /**
     * On SWAP_REQUIRED, pollOrderStatus sends true here only when saved cards are shown and a
     * default method exists.
     */
    val submitEnabledState = lazy(StateKey.SUBMIT_ENABLED)
    /**
     * Receives true when pollOrderStatus gives up after its 30-minute limit.
     */
    val timeoutState = lazy(StateKey.TIMEOUT)
    val voucherState = lazy(StateKey.VOUCHER)

    /**
     * Launches the order coroutine when an order id is already present
     */
    fun createOrderIfNeeded() {
        // Reads the same key as getOrderId; an absent or empty id ends the call with nothing
        // launched.
        val currentOrderId = savedStateHandle.get<String>("orderId")
        if (currentOrderId.isNullOrEmpty()) {
            return
        }
        // The coroutine launched is AbortOrderCoroutine, in viewModelScope, so it is cancelled
        // when the view model is cleared.
        viewModelScope.launch { AbortOrderCoroutine(this@EmbeddedCheckoutViewModel).run() }
    }

    /**
     * Polls the order status until a final state, a timeout or an error is reached
     */
    suspend fun pollOrderStatus(shouldShowSavedCards: Boolean, orderId: String) {
        // Elapsed time is measured from here, so the 30-minute limit counts every delay and
        // request.
        val startTime = System.currentTimeMillis()
        val timeout = TimeUnit.MINUTES.toMillis(30) // 30 minute timeout
        // After each non-final response the interval grows by 1000 ms while it is at most 4000.
        // That gives waits of 0, 1000, 2000, 3000, 4000, then 5000 ms for every later poll.
        var pollInterval = 0L // Start with immediate first check
        val maxInterval = 4000L
        var isPollingComplete = false

        while (!isPollingComplete) {
            // Wait before polling
            delay(pollInterval)

            val orderResponse = repository.getOrder(orderId)
            if (orderResponse.isSuccess) {
                val order = orderResponse.getOrNull()

                // A successful response with a null order falls into the else branch and keeps
                // polling.
                when (order?.state) {
                    // The swap case ends polling and tells the sheet whether submitting can be
                    // enabled straight away.
                    OrderInfo.OrderInfoState.SWAP_REQUIRED -> {
                        submitEnabledState.value.send(shouldShowSavedCards && defaultPaymentMethod != null)
                        isPollingComplete = true
                    }

                    // These final states end polling without sending anything from here.
                    OrderInfo.OrderInfoState.ABANDONED,
                    OrderInfo.OrderInfoState.COMPLETED,
                    OrderInfo.OrderInfoState.PAYMENT_FAILED -> {
                        isPollingComplete = true
                    }

                    else -> {
                        // Any other state keeps polling until the timeout
                        if (System.currentTimeMillis() - startTime > timeout) {
                            // The limit is checked only after a response, so the last wait can
                            // pass 30 minutes by up to one interval plus the request time.
                            isPollingComplete = true
                            timeoutState.value.send(true)
                        } else {
                            // Increase poll interval
                            if (pollInterval <= maxInterval) {
                                pollInterval += 1000
                            }
                        }
                    }
                }
            }

            // Check for errors
            orderResponse.exceptionOrNull()?.let { exception ->
                getErrorState().send(exception)
                // Any failed request stops polling at once after reporting; there is no retry.
                isPollingComplete = true
            }
        }
    }

    // Helper functions
    fun findPriceSpecification(quantity: Int): PriceSpecification? {
        // Without an item id nothing can be priced, so the error channel is told and null is
        // returned before stored calculations are read.
        val itemId = getItem()?.information?.itemId
        if (itemId == null) {
            getErrorState().send(Exception())
            return null
        }

        // Use the stored price calculations when they contain the quantity
        val priceCalculations = savedStateHandle.get<PriceSpecifications>("priceCalculations")
        if (priceCalculations != null) {
            // A stored list that lacks the requested quantity, or no stored list at all, falls
            // through to a fresh load.
            priceCalculations.priceSpecifications?.find { it.quantity == quantity }?.let { return it }
        }

        // Otherwise load them, blocking until the result is available
        val priceInfoHolder = Ref.ObjectRef<PriceSpecifications?>()
        // runBlocking holds the calling thread until the coroutine has run; if it leaves the
        // holder empty, the method returns null.
        runBlocking { PriceCalculationAwaitCoroutine(this@EmbeddedCheckoutViewModel, priceInfoHolder).run(this) }

        hasLoadedPriceSpecifications = true
        val x = priceInfoHolder.element
        // Only the freshly loaded result is searched: for quantity 3 it returns the entry whose
        // quantity is 3, or null if there is none.
        return x?.priceSpecifications?.find { it.quantity == quantity }
    }

    fun getSavedPaymentMethods(): ArrayList<PaymentMethods>? {
        // Keeps only saved-provider methods whose card is ACTIVE.
        return getPaymentMethods()?.filterTo(ArrayList()) {
            it.providerType == "adyenSavedPaymentMethod" && it.cardStatus == CardStatus.ACTIVE
        }
    }

    fun getPaymentMethodWrappers(): ArrayList<PaymentMethodWrapper> {
        val wrappers = ArrayList<PaymentMethodWrapper>()

        val savedPaymentMethodList: ArrayList<PaymentMethodWrapper> = ArrayList()
        val otherPaymentMethodList: ArrayList<PaymentMethodWrapper> = ArrayList()

        // Saved-provider methods go first regardless of card status and all others after, each
        // group in response order. A missing list gives an empty result.
        getPaymentMethods()?.forEach { method ->
            when (method.providerType) {
                "adyenSavedPaymentMethod" -> savedPaymentMethodList.add(
                    PaymentMethodWrapper(
                        method,
                        ListOptionType.PAYMENT_OPTION
                    )
                )

                else -> otherPaymentMethodList.add(
                    PaymentMethodWrapper(
                        method,
                        ListOptionType.PAYMENT_OPTION
                    )
                )
            }
        }
        // A HEADER wrapper with no method follows the saved group only when that group is
        // non-empty: [saved A, voucher V, saved B] becomes [A, B, HEADER, V].
        if (savedPaymentMethodList.size > 0) {
            wrappers.addAll(savedPaymentMethodList)
            wrappers.add(PaymentMethodWrapper(null, ListOptionType.HEADER))
        }

        wrappers.addAll(otherPaymentMethodList)
        return wrappers
    }

    fun formatTotal(quantity: Int): String {
        return if (hasLoadedPriceSpecifications) {
            // May block on a price load when the stored calculations lack this quantity; a missing
            // specification reaches the formatter as a null total.
            PriceFormatter.format(findPriceSpecification(quantity)?.total, 1)
        } else {
            ""
        }
    }

    fun getVoucherPaymentMethods(): ArrayList<PaymentMethods>? {
        return getPaymentMethods()?.filterTo(ArrayList()) {
            it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR
        }
    }

    fun hasSavedPaymentMethod(): Boolean {
        // Same predicate as getSavedPaymentMethods, giving false instead of null when no response
        // is loaded.
        return getPaymentMethods()?.any {
            it.providerType == "adyenSavedPaymentMethod" && it.cardStatus == CardStatus.ACTIVE
        } ?: false
    }

    fun hasVoucherPaymentMethod(): Boolean {
        return getPaymentMethods()?.any {
            it.paymentProvider == "VOUCHER" && it.paymentType != PaymentType.FAKE_DOOR
        } ?: false
    }

    // Payment method management
    fun selectPaymentMethod(selectedPaymentMethod: PaymentMethods) {
        // Kept in the SavedStateHandle, so getSelectedPaymentMethod and the selectedPaymentMethod
        // property read it back.
        savedStateHandle["selectedPaymentOption"] = selectedPaymentMethod
    }

    fun trackCheckoutScreen(quantity: Int) {
        // Only quantity 1 is tracked. A call made before prices load leaves hasTrackedScreen
        // false, so a later call can still log.
        if (quantity == 1 && !hasTrackedScreen && hasLoadedPriceSpecifications) {
            // IS_SAVED_PAYMENT_METHOD is either true or null, never false, and the payment method
            // and provider keys are always sent as null.
            eventTrackingManager.logEventWithProperties(
                TrackingEvent.SCREEN_CHECKOUT,
                hashMapOf(
                    AnalyticsKey.AVAILABLE_STOCK to (getItem()?.itemsAvailable ?: 0),
                    AnalyticsKey.HAS_PURCHASE_LIMIT to (getItem()?.userPurchaseLimit != 0),
                    AnalyticsKey.HAS_DEFAULT_PAYMENT_METHOD to (defaultPaymentMethod != null),
                    AnalyticsKey.IS_SAVED_PAYMENT_METHOD to if (defaultPaymentMethod?.providerType == "adyenSavedPaymentMethod") true else null,
                    AnalyticsKey.PAYMENT_METHOD to null,
                    AnalyticsKey.PAYMENT_PROVIDER to null,
                    AnalyticsKey.THREE_DS_ERROR_MESSAGE to userRepository.getUser().showCardIssueWarning,
                    AnalyticsKey.ITEM_ID to (getItem()?.information?.itemId ?: ""),
                    AnalyticsKey.STORE_ID to (getItem()?.store?.store_id ?: ""),
                    AnalyticsKey.ITEM_TYPE to getItem()?.itemTypeForTrackingValue()
                )
            )
            // The user attribute records whether checkout opened with no default method.
            eventTrackingManager.setUserAttributes(
                mapOf(
                    AnalyticsKey.NO_DEFAULT_OR_SAVED_PAYMENT_METHOD to (defaultPaymentMethod == null)
                )
            )
            hasTrackedScreen = true
        }
    }

    fun trackEvent(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>?) {
        eventTrackingManager.logEventWithProperties(event, properties)
    }

    fun loadPaymentMethods(shouldShowSavedCards: Boolean) {
        // Passes the flag and the launched coroutine's own scope to CreateOrderCoroutine.
        viewModelScope.launch { CreateOrderCoroutine(this@EmbeddedCheckoutViewModel, shouldShowSavedCards).run(this) }
    }

    /**
     * The sheet's opening: the payment methods (with the Braintree token) and the prices. The
     * order is reserved when the user buys (loadPaymentMethods), for the quantity chosen by then.
     */
    fun requestPaymentMethods() {
        viewModelScope.launch { PaymentMethodsCoroutine(this@EmbeddedCheckoutViewModel).run() }
    }

    // Getters
    fun getItem(): Item? = savedStateHandle.get<Item>("item")

    /**
     * Both getters read the SavedStateHandle on every call, so they reflect its latest values.
     */
    fun getOrderId(): String? = savedStateHandle.get<String>("orderId")

    // The payment sheet's observer (app.checkout.CheckoutObserver) reads these under property names
    @get:JvmName("itemValue")
    val item: Item?
        get() = getItem()

    /**
     * Renaming the getter avoids a JVM signature clash with the getOrderId function, whose
     * compiled name is the same.
     */
    @get:JvmName("orderIdValue")
    val orderId: String?
        get() = getOrderId()

    /**
     * Renamed for the same reason: the default getter name would equal getSelectedPaymentMethod.
     */
    @get:JvmName("selectedPaymentMethodValue")
    val selectedPaymentMethod: PaymentMethods?
        get() = getSelectedPaymentMethod()

    /**
     * Null until paymentMethodsResponse is assigned, which makes every payment method query above
     * return null, false or an empty list.
     */
    fun getPaymentMethods(): List<PaymentMethods>? = paymentMethodsResponse?.paymentMethods

    fun getSelectedPaymentMethod(): PaymentMethods? =
        savedStateHandle.get<PaymentMethods?>("selectedPaymentOption")

    fun getStoreName(): String {
        return getItem()?.store?.storeNameAndBranch ?: ""
    }

    fun getErrorState(): EventChannel<Any?> = errorState.value

    /**
     * Both return false when no item is stored.
     */
    fun isCharityItem(): Boolean = getItem()?.itemType == ItemType.CHARITY
    fun isManufacturerItem() = getItem()?.itemType == ItemType.MANUFACTURER

    // The checkout's settings (terms pages, bank fee, card warning) come with the user's settings.
    val configRepository: UserRepository
        get() = userRepository

    /**
     * Unlinks a saved method from the user's account on the server; DeleteCardCoroutine removes it
     * from the list and the device. A default that was this method is dropped.
     */
    fun unlinkPaymentMethod(paymentMethod: PaymentMethods) {
        // The default is cleared before the provider check, so it is dropped even when no server
        // call follows.
        if (defaultPaymentMethod == paymentMethod) {
            defaultPaymentMethod = null
        }
        // A method without a provider is not sent to the server; the call stops here.
        val paymentProvider = paymentMethod.paymentProvider ?: return
        viewModelScope.launch {
            // The request pairs the method's card identifier with the current user's id from
            // userRepository.
            repository.apiService.deleteCard(
                DeleteCardRequest(paymentProvider, paymentMethod.cardIdentifier, userRepository.getUser().userId)
            )
        }
    }

    // The sheet's step after its fade: reaching the summary (step 1) tracks the checkout screen.
    fun onStepChanged(step: Int) = trackCheckoutScreen(step)
}
