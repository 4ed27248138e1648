package com.app.tgtg.activities.main.fragments.mepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order2.AppSettings2
import com.app.tgtg.model.remote.user.response.MePageResponse
import kotlinx.coroutines.launch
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

    /** Reloads the Me page (after a mode switch); on failure the stored impact is shown again. */
    val dataLoader = DataLoader()

    init {
        MutableLiveData<Boolean>()
    }

    inner class DataLoader {
        fun refresh() {
            viewModelScope.launch {
                userRepository.fetchMePage()
                    .onSuccess { response ->
                        AppSettings2.impact = response.userImpactResponse
                        impactLiveData.postValue(response.userImpactResponse)
                    }
                    .onFailure {
                        impactLiveData.postValue(MePageResponse(AppSettings2.impact).userImpactResponse)
                    }
            }
        }
    }

}
