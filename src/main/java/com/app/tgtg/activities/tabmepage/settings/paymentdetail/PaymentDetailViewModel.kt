package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.order2.CheckoutRepository
import app.order2.UserSession
import app.paymentdetail.fetchPaymentMethodsCoroutine
import app.tracking.UserRepository
import app.tracking.VoucherManager
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.voucher.response.VoucherList
import event.EventChannel
import kotlinx.coroutines.launch
import util.createPaymentMethodsRequest

/**
 * The saved payment methods of the payment details screen; app.paymentdetail's coroutines fetch
 * them and delete cards, and post their outcomes on the channels below.
 */
class PaymentDetailViewModel(
    val voucherManager: VoucherManager,
    val apiService: ApiService,
    localDatabase: CheckoutRepository,
    val userRepository: UserRepository,
) : ViewModel() {
    val checkoutRepository = localDatabase
    val paymentMethodsLiveData = MutableLiveData<List<PaymentMethods>>()
    // (success, position) of a delete in the active or the expired list.
    val deleteResultChannel = lazy { EventChannel<Pair<Boolean, Int>>() }
    val expiredDeleteResultChannel = lazy { EventChannel<Pair<Boolean, Int>>() }
    val errorChannel = lazy { EventChannel<Throwable>() }
    // The user's vouchers, as the server lists them.
    val vouchersLiveData = MutableLiveData<VoucherList>()
    val paymentState = lazy { PaymentState(userRepository) }

    // The payment methods this app can pay with, saved cards among them.
    fun fetchPaymentMethods() {
        viewModelScope.launch { fetchPaymentMethodsCoroutine(this@PaymentDetailViewModel, createPaymentMethodsRequest()) }
    }

    // A failed fetch leaves the list as it is.
    fun fetchVouchers() {
        viewModelScope.launch {
            voucherManager.refreshVouchers().onSuccess { vouchersLiveData.value = it }
        }
    }

    /** The user's flag for expired payment methods, which the Me page and the tab bar show. */
    class PaymentState(private val userRepository: UserRepository) {
        fun setHasExpiredPaymentMethods(hasExpired: Boolean) {
            val settings = userRepository.settings()
            settings.hasExpiredPaymentMethods = hasExpired
            UserSession.setUserSettings(settings)
            userRepository.mePage.hasExpiredPaymentMethods = hasExpired
        }
    }
}
