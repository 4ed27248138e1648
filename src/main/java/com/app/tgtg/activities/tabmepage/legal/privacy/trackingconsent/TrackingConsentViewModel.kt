/*
 * Holds the consent state shared by the tracking-consent screens. optInState is seeded from
 * trackingSettingsManager at construction and changed only through setOptIn. Writes to the
 * tracking settings run as blocking coroutine calls, while loading and syncing are launched in the
 * view model's scope. isFromAppStart reads a flag from the saved state handle.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.mepage.MultiActionLambda
import app.ui.TrackingConsentSaveCoroutine
import consent.TrackingSyncCoroutine
import coroutines.CoroutineLauncher
import styling.TextViewStyler
import app.order2.AnalyticsTracker
import app.order2.FlagUpdateAction
import app.order2.OrderSyncJob as OptInUpdateCoroutine
import app.tracking.UserRepository

class TrackingConsentViewModel(
    val savedStateHandle: SavedStateHandle,
    @JvmField val userRepository: UserRepository,
    val trackingSettingsManager: AnalyticsTracker,
    val trackingScreenUUID: String,
    val deviceCountry: String
) : ViewModel() {
    val eventTrackingManager = EventTrackingManager
    /**
     * This is set with setValue, so every write, including the one in setOptIn, must happen on the
     * main thread.
     */
    @JvmField val optInState = MutableLiveData<Boolean>()

    init {
        with(trackingSettingsManager) {
            optInState.value = isOptedIn()
        }
    }

    fun setOptIn(shouldOptIn: Boolean) {
        // runBlocking holds the caller until the update coroutine finishes, so optInState changes
        // only after the stored setting has been written.
        CoroutineLauncher.runBlocking(OptInUpdateCoroutine(trackingSettingsManager, shouldOptIn, null))
        optInState.value = shouldOptIn
    }

    fun optInTracking() {
        // Always passes true and does not touch optInState, so observers of the LiveData are not
        // notified by this call.
        CoroutineLauncher.runBlocking(FlagUpdateAction(trackingSettingsManager, true, null))
    }

    fun trackOptInEvent(pushEventName: TrackingEvent, eventKey: AnalyticsKey, eventValue: Any) {
        // Logs the given value under the passed event and key.
        eventTrackingManager.logEventWithProperty(
            pushEventName,
            eventKey,
            eventValue
        )
    }

    fun loadTrackingSettings() {
        CoroutineLauncher.launch(
            TextViewStyler.viewModelScope(this),
            null,
            null,
            TrackingConsentSaveCoroutine(this, null),
            3
        ).invokeOnCompletion(MultiActionLambda(22, this))
    }

    fun syncTracking() {
        CoroutineLauncher.launch(
            TextViewStyler.viewModelScope(this),
            null,
            null,
            TrackingSyncCoroutine(this, null),
            3
        )
    }

    fun isFromAppStart(): Boolean {
        // A missing key or a null value gives false.
        return savedStateHandle.get<Boolean>("IS_FROM_APP_START") ?: false
    }
}
