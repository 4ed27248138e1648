package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.order2.CheckoutRepository
import app.tracking.UserRepository
import app.tracking.VoucherManager
import com.app.tgtg.model.remote.payment.PaymentMethods
import event.EventChannel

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
}
