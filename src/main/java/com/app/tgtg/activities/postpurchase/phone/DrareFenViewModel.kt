/*
 * Holds the user repository, the API service and two lazily created LiveData streams of Event
 * values that the phone fragment observes.
 */
package com.app.tgtg.activities.postpurchase.phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.tracking.UserRepository
import event.Event

class DrareFenViewModel(
    val userRepository: UserRepository,
    val apiService: ApiService,
) : ViewModel() {

    val countryCodeSuggestion by lazy { MutableLiveData<Event<Boolean>>() }

    val submitState by lazy { MutableLiveData<Event<Throwable>>() }
}
