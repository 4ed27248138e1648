package com.app.tgtg.activities.checkout.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import animation.KeyStoreHelper
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.checkout.model.BiometricsResponse
import app.checkout.model.PaymentCompletedEvent
import app.checkout.model.PaymentError
import app.checkout.model.RecurringPayment
import app.checkout.model.PaymentRepository
import app.checkout2.PaymentAuthorizationTask
import app.order2.AppSettings2
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.adyen.checkout.components.model.payments.response.Action
import org.json.JSONObject
import event.EventChannel
import androidx.lifecycle.viewModelScope
import app.checkout.model.AwaitEvent
import app.checkout.model.BcmcPayment
import app.checkout.model.BlikPayment
import app.checkout.model.BraintreeEvent
import app.checkout.model.CardPayment
import app.checkout.model.IdealPayment
import app.checkout.model.MBWayPayment
import app.checkout.model.PaymentTypeEvent
import app.checkout.model.StoredCardPayment
import app.checkout2.AdyenPaymentMethodParser
import com.app.tgtg.model.remote.payment.PaymentType
import app.checkout.model.QrCodeEvent
import app.checkout.model.RedirectEvent
import app.checkout2.PaymentStatusPoller
import app.checkout2.PaymentSuccessCheck
import app.payment.ResumePaymentData
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pays a reserved order: authorizes the payment, follows its status and reports to the payment
 * screen through [events] (an action to run, the end of the payment, or a [app.checkout.model.ThrowableHolder]).
 */
class PaymentViewModel(
    val application: Application,
    val savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val keyStoreHelper: KeyStoreHelper
) : ViewModel() {

    val savedState: SavedStateHandle = savedStateHandle

    val events = EventChannel<Any?>()

    /** How long a payment's status is polled before the payment times out, in milliseconds. */
    val pollTimeout = 60_000L

    var biometricsResponse: BiometricsResponse? = null

    fun getOrderId(): String? = savedState.get<String>("orderId")

    // The payment sheet's observer (app.checkout.CheckoutObserver) reads the order under this name
    @get:JvmName("orderIdValue")
    val orderId: String?
        get() = getOrderId()

    /** Whether the payment is a donation, from the payment sheet's arguments. */
    val isDonation: Boolean
        get() = savedState.get<Boolean>("isDonation") ?: false

    /** The payment status poll under way ([pollOrder]); the others are not started here. */
    var orderPolling: Job? = null
    var pollingJob: Job? = null
    var timeoutJob: Job? = null

    /** The method chosen in the checkout, from the payment sheet's arguments. */
    val selectedPaymentMethod: PaymentMethods?
        get() = savedState.get<PaymentMethods>("selectedPaymentMethod")

    /**
     * Starts paying with the chosen [methods]: a voucher pays with no form to fill in; BLIK shows
     * its form for the code from the payer's bank app, MB WAY its form for the payer's phone number,
     * iDEAL its list of banks, a new card and a Bancontact card their card forms; Bancontact mobile
     * has no form and pays at once (the payer goes on in the Bancontact app).
     */
    fun selectPaymentMethod(methods: PaymentMethods) {
        val adyen by lazy { AdyenPaymentMethodParser.parseAdyenPaymentMethod(methods) }
        val event = when {
            methods.paymentProvider == "VOUCHER" -> RecurringPayment(methods)
            methods.paymentType == PaymentType.BLIK -> BlikPayment(adyen)
            methods.paymentType == PaymentType.MBWAY -> MBWayPayment(adyen)
            methods.paymentType == PaymentType.VENMO -> BraintreeEvent
            methods.paymentType == PaymentType.BCMCMOBILE -> PaymentTypeEvent(methods)
            methods.paymentType == PaymentType.IDEAL -> IdealPayment(adyen)
            methods.paymentType == PaymentType.BCMCCARD -> BcmcPayment(adyen)
            methods.paymentType == PaymentType.CREDITCARD && methods.providerType == "adyenPaymentMethod" -> CardPayment(adyen, methods.showZipcode)
            methods.providerType == "adyenSavedPaymentMethod" -> StoredCardPayment
            else -> return
        }
        events.send(event)
    }

    /** The user declined to keep the card: its saved data is forgotten. */
    fun resetState() {
        biometricsResponse = null
    }

    /** Where the payment's errors go, as a [app.checkout.model.ThrowableHolder]. */
    fun errorEvent(): EventChannel<Any?> = events

    /** Where the payment provider sends the user back to, as given to the last authorization. */
    fun getAuthSessionId(): String? = savedState.get<String>("returnUrl")

    suspend fun submitAuthorization(
        payload: AuthorizationPayload,
        methods: PaymentMethods,
        orderId: String,
        startTime: Long,
        returnUrl: String
    ) {
        savedState["orderId"] = orderId
        savedState["returnUrl"] = returnUrl
        PaymentAuthorizationTask(this, orderId, payload, methods, startTime).execute()
    }

    /** Sends the payment provider's further details [payload] for the order [orderId]'s payment. */
    fun submitAuthorization(payload: AuthorizationPayload, orderId: String, provider: String) {
        val methods = selectedPaymentMethod ?: return
        viewModelScope.launch {
            submitAuthorization(payload, methods.copy(paymentProvider = provider), orderId, 0L, getAuthSessionId() ?: "")
        }
    }

    /** Pays the order [orderId] with [payload] for [paymentMethod]. */
    fun authorize(
        payload: AuthorizationPayload,
        paymentMethod: PaymentMethods,
        orderId: String,
        orderStartTime: Long,
        orderItemType: String?
    ) {
        viewModelScope.launch { submitAuthorization(payload, paymentMethod, orderId, orderStartTime, getAuthSessionId() ?: "") }
    }

    /** Pays the order [orderId] with [paymentMethod], which needs no form: its type is the payload. */
    fun authorizePayment(paymentMethod: PaymentMethods, orderId: String, orderStartTime: Long, orderItemType: String?) =
        authorize(AuthorizationPayload(type = paymentMethod.paymentType?.name ?: ""), paymentMethod, orderId, orderStartTime, orderItemType)

    /**
     * Polls the status of the payment under way for the order [orderId] until it settles
     * ([PaymentStatusPoller] reports it through [events]).
     */
    fun pollOrder(orderId: String, checkoutOrderId: String?) {
        val paymentId = savedState.get<String>("paymentId") ?: return
        val methods = selectedPaymentMethod ?: return
        val request = ResumePaymentData(
            System.currentTimeMillis(), methods, orderId, paymentId, isDonation, getAuthSessionId() ?: "",
            savedState.get<String>("itemId") ?: "", true
        )
        orderPolling?.cancel()
        orderPolling = viewModelScope.launch { PaymentStatusPoller(this@PaymentViewModel, request).poll() }
    }

    /** True when the payment under way is authorized, captured or paid. */
    suspend fun isPaymentSuccessful(): Boolean = PaymentSuccessCheck(this).execute()

    /**
     * True when the payment [paymentId] is authorized, captured or paid; a failed or aborted
     * payment is reported with the provider's reason, as the payment's status poll reports it.
     */
    suspend fun verifyPayment(paymentId: String): Boolean {
        val payment = paymentRepository.fetchPayment(paymentId).getOrNull()
        val state = payment?.state
        if (state == OrderState.FAILED || state == OrderState.ABORTED) events.send(PaymentError(payment.failureReason))
        // A payment that waits for the payer at its provider (a redirect) sends the payer there once:
        // the provider's action goes to the payment sheet
        if (state == OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED && payment.payload != null && savedState.get<Boolean>("hasBeenRedirected") != true) {
            savedState["hasBeenRedirected"] = true
            val json = JSONObject(payment.payload)
            val action = Action.SERIALIZER.deserialize(json)
            events.send(
                when (action.type) {
                    "qrCode" -> QrCodeEvent(QrCodeAction.SERIALIZER.deserialize(json))
                    "await" -> AwaitEvent(action)
                    else -> RedirectEvent(action)
                }
            )
        }
        return state == OrderState.AUTHORIZED || state == OrderState.CAPTURED || state == OrderState.PAID
    }

    /** True when the paid order [orderId] can be loaded. */
    suspend fun confirmOrder(orderId: String?): Boolean =
        orderId != null && paymentRepository.fetchOrder(orderId).isSuccess

    fun navigateToOrder(orderId: String) {
        AppSettings2.clearResumeData()
        events.send(PaymentCompletedEvent(orderId))
    }

    /** The stored card's secret could not be read: the card cannot pay. */
    fun onCardError(methods: PaymentMethods) {
        events.send(PaymentError(null))
    }

    /** Keeps the payment under way, so that it can be resumed when the app comes back. */
    fun updateStatus(
        initTime: Long,
        methods: PaymentMethods,
        orderId: String,
        paymentId: String,
        hasBeenRedirected: Boolean
    ) {
        AppSettings2.setResumePaymentData(
            AppSettings2.resumePaymentData().copy(
                initTime = initTime,
                selectedPaymentMethods = methods,
                orderId = orderId,
                paymentId = paymentId,
                hasBeenRedirected = hasBeenRedirected
            )
        )
    }

    fun trackPaymentAttempt(
        startTime: Long,
        methods: PaymentMethods,
        orderId: String,
        paymentId: String,
        hasBeenRedirected: Boolean
    ) {
        EventTrackingManager.logEventWithProperties(
            TrackingEvent.CORE_PURCHASE_STARTED,
            mapOf(
                AnalyticsKey.ORDER_ID to orderId,
                AnalyticsKey.PAYMENT_METHOD to methods.paymentType?.name,
                AnalyticsKey.PAYMENT_PROVIDER to methods.paymentProvider
            )
        )
    }
}
