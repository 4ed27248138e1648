/*
 * Holds the state of the notification settings screen between the server and the views. The push
 * settings start null and the newsletter flag starts from the stored user; the activity sets
 * finishOnSave, and the load and save jobs run in viewModelScope, so they are cancelled when the
 * view model is cleared.
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import analytics.NotificationCategory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import animation.FeatureExperimentChecker
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.tracking.UserRepository
import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.coroutines.launch
import notificationsettings.loadSettings
import notificationsettings.saveSettings

/**
 * Holds the edited push settings and newsletter choice; notificationsettings.loadSettings and
 * saveSettings exchange them with the server.
 */
class NotificationSettingsViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val experimentChecker: FeatureExperimentChecker,
) : ViewModel() {
    /**
     * Null until loadSettings fills it.
     */
    var pushNotificationsSettings: PushNotificationsSettings? = null
    /**
     * Read once from the stored user when the view model is built.
     */
    var wantsNewsletter: Boolean = userRepository.getUser().wantsNewsletter()
    var newsletterChanged: Boolean = false
    /**
     * Set by the activity just before each save.
     */
    var finishOnSave: Boolean = false
    val loading = MutableLiveData<Boolean>()
    val success = MutableLiveData<Boolean>()
    val error = MutableLiveData<Throwable>()

    fun fetchSettings() {
        viewModelScope.launch { loadSettings(this@NotificationSettingsViewModel) }
    }

    fun submitSettings() {
        viewModelScope.launch { saveSettings(this@NotificationSettingsViewModel) }
    }

    /**
     * The category goes into the event as its enum constant's name, next to the enabled flag.
     */
    fun trackNotificationSetting(category: NotificationCategory, enabled: Boolean) {
        EventTrackingManager.trackEvent(
            TrackingEvent.ACTION_NOTIFICATION_SETTING_CHANGED,
            mapOf(AnalyticsKey.CATEGORY to category.name, AnalyticsKey.NOTIFICATION_ENABLED to enabled),
        )
    }

    companion object {
        // What the screen holds when nothing came from the server; settings equal to it are not sent.
        fun defaultSettings(): PushNotificationsSettings = PushNotificationsSettings()
    }
}
