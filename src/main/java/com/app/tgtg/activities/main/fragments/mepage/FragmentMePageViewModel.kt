package com.app.tgtg.activities.main.fragments.mepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.user.response.UserImpactResponse
import app.analytics3.EventTrackingManager
import app.tracking.UserRepository
import widget.FavouriteWidgetRepository

class FragmentMePageViewModel(
    val userRepository: UserRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {

    val impactLiveData = MutableLiveData<UserImpactResponse>()
    /**
     * This is the same instance as impactLiveData, so observers of either one see every update.
     */
    val exposedLiveData: MutableLiveData<UserImpactResponse> = impactLiveData
    val analytics = EventTrackingManager

    init {
        MutableLiveData<Boolean>()
    }

}
