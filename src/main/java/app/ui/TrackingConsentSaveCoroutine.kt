package app.ui

import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel

/**
 * Sends the locally stored opt-in flag to userRepository. It must run inside a coroutine.
 */
suspend fun TrackingConsentViewModel.saveTrackingConsent() {
    val hasOptedIn = trackingSettingsManager.isOptedIn()
    userRepository.updateTracking(hasOptedIn)
}
