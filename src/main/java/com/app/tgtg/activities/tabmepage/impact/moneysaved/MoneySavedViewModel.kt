/*
 * The activity observes telvaRexData and error through EventObserver and loading directly. It sets
 * loading to true itself before launching telvaRexLoad, so the flag is already up while the load
 * runs.
 */
package com.app.tgtg.activities.tabmepage.impact.moneysaved

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiError
import app.tracking.UserRepository
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import event.Event

/**
 * Holds the money-saved figures; app.telvarex.telvaRexLoad fills them.
 */
class MoneySavedViewModel(
    val userRepository: UserRepository,
) : ViewModel() {
    val telvaRexData = MutableLiveData<Event<TelvaRexResponse>>()
    val error = MutableLiveData<Event<ApiError>>()
    val loading = MutableLiveData<Boolean>()
}
