package com.app.tgtg.activities.tabmepage.storelogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tracking.SupportRequestApi
import app.tracking.UserRepository
import event.Event

/**
 * Holds the fields of the recommend-a-store form; the submit click reads them and sends the
 * suggestion as a support request.
 */
class RecommendStoreViewModel(
    val userRepository: UserRepository,
    val helpCenterApiService: SupportRequestApi,
) : ViewModel() {
    var storeName: String = ""
    var email: String = ""
    var phoneCountryCode: String = ""
    var phoneNumber: String = ""
    var postalCode: String = ""
    val loadingEvent = MutableLiveData<Event<Boolean>>()
    // The next screen's id once the suggestion is sent
    val navigationEvent = MutableLiveData<Event<Int>>()
}
