package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import animation.FeatureExperimentChecker
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.tracking.UserRepository
import com.app.tgtg.model.remote.UserData

/**
 * Publishes the user shown on the profile screen; app.profile.refreshProfile applies the stored
 * user, then reloads it from the server.
 */
class ProfileViewModel(
    val userRepository: UserRepository,
    val experimentChecker: FeatureExperimentChecker,
) : ViewModel() {
    val userData = MutableLiveData<UserData>()
    val errors = MutableLiveData<Throwable>()

    fun applyUserData(user: UserData) {
        userData.value = user
    }

    // Throws the refresh's failure, which refreshProfile posts on errors.
    suspend fun reloadProfile() {
        userRepository.refresh().getOrThrow()
        applyUserData(userRepository.getUser())
    }

    fun trackEvent(event: TrackingEvent, properties: Map<AnalyticsKey, Any?>) {
        EventTrackingManager.trackEvent(event, properties)
    }
}
