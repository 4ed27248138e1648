package com.app.tgtg.activities.demographics

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class DemographicsViewModel(
    val userRepository: UserRepository
) : ViewModel() {

    private val eventTrackingManager = EventTrackingManager
    /**
     * Read once when the view model is built. A list assigned to the user settings later is not
     * seen here.
     */
    val demographicScreens = userRepository.userSettings().demographicScreens

    /**
     * To track events
     * @param trackingEvent    event to track from [TrackingEvent]s
     * @param parameters       parameters to track
     * */
    fun trackEvent(
        trackingEvent: TrackingEvent,
        parameters: Map<AnalyticsKey, Any>
    ) {
        // Forwards the event and parameters unchanged.
        eventTrackingManager.track(trackingEvent, parameters)
    }
}
