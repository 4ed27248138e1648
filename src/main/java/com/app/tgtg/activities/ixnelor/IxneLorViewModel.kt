/*
 * Decides where onboarding continues and reports the choice to the screen as a navigation event.
 * The fine location permission picks the target: without it the location picker is launched,
 * flagged for onboarding and a new user; with it the main screen is asked to force-show discover.
 */
package com.app.tgtg.activities.ixnelor

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.analytics3.EventTrackingManager

import app.order2.LocationSettingsChecker

import app.tracking.UserRepository

import animation.MainAction

import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity

import dagger.hilt.android.lifecycle.HiltViewModel

import event.ActivityLaunchEvent
import event.NavigationEvent

import javax.inject.Inject


@HiltViewModel
class IxneLorViewModel @Inject constructor(
    val locationSettingsChecker: LocationSettingsChecker,
    val userRepository: UserRepository,
) : ViewModel() {

    val eventTrackingManager = EventTrackingManager
    /**
     * Posted from navigateAfterOnboarding and observed by the activity only in onboarding mode.
     * postValue delivers on the main thread, and if two values are posted before delivery, only
     * the later one is seen.
     */
    val events = MutableLiveData<NavigationEvent>()

    fun navigateAfterOnboarding() {
        val email = userRepository.getUser().email
        if (email != null && email.isNotEmpty()) {
        }

        val permissionState =
            ContextCompat.checkSelfPermission(locationSettingsChecker.context, Manifest.permission.ACCESS_FINE_LOCATION)

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            events.postValue(
                ActivityLaunchEvent(
                    LocationPickerActivity::class.java,
                    bundleOf(
                        "IS_ONBOARDING" to true,
                        "IS_NEW_USER" to true,
                    ),
                ),
            )
        } else {
            events.postValue(
                ActivityLaunchEvent(
                    MainActivity::class.java,
                    bundleOf(
                        "ACTION" to MainAction.FORCE_SHOW_DISCOVER,
                    ),
                ),
            )
        }
    }
}
