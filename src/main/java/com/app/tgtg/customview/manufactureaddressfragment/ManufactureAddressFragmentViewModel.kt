/*
 * Gives a screen a way to log a tracking event with a single key-value property through the shared
 * EventTrackingManager.
 */
package com.app.tgtg.customview.manufactureaddressfragment

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import androidx.lifecycle.ViewModel
import app.tracking.UserRepository

class ManufactureAddressFragmentViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * EventTrackingManager is referenced as an object, so every instance logs through the same
     * manager.
     */
    private val eventTrackingManager = EventTrackingManager

    fun trackEvent(event: TrackingEvent, key: AnalyticsKey, value: Any){
        eventTrackingManager.logEventWithProperty(event, key, value)
    }
}
