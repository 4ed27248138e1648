package com.app.tgtg.activities.tabmepage.impact.co2esaved

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiError
import app.tracking.UserRepository
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import event.Event

/**
 * Holds the CO2e figures of the user's impact screen; app.impact.LoadCoroutine fills them.
 */
class Co2eSavedViewModel(
    val userRepository: UserRepository,
) : ViewModel() {
    val dataEvent = MutableLiveData<Event<Co2eSavedResponse>>()
    val errorEvent = MutableLiveData<Event<ApiError>>()
    val loading = MutableLiveData<Boolean>()
}
