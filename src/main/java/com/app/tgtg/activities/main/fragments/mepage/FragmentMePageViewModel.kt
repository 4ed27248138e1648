package com.app.tgtg.activities.main.fragments.mepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics3.EventTrackingManager
import app.tracking.UserRepository
import widget.FavouriteWidgetRepository

class FragmentMePageViewModel(
    private val userRepository: UserRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {

    private val livesata = MutableLiveData<Boolean>()
    /**
     * This is the same instance as livesata, so observers of either one see every update.
     */
    val exposedLiveData: MutableLiveData<Boolean> = livesata
    private val eventTrackingManager = EventTrackingManager

    init {
        MutableLiveData<Boolean>()
    }

}
