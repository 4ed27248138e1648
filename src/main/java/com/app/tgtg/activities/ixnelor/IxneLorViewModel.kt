package com.app.tgtg.activities.ixnelor

import android.Manifest
import android.content.pm.PackageManager

import androidx.lifecycle.ViewModel

import app.analytics3.EventTrackingManager

import app.order2.LocationSettingsChecker

import app.tracking.UserRepository

import animation.MainAction

import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.android.gms.internal.measurement.k3_2

import dagger.hilt.android.lifecycle.HiltViewModel

import events.ActivityLaunchEvent
import events.EventSource

import javax.inject.Inject

import permissions.PermissionHelper

@HiltViewModel
class IxneLorViewModel @Inject constructor(
    val locationManager: LocationSettingsChecker,
    val userRepository: UserRepository,
) : ViewModel() {

    val eventTrackingManager = EventTrackingManager
    val events = EventSource()

    /**
     * Sends users without fine location permission to the location picker, flagged as onboarding
     * and new user. With permission, it sends them to the main screen with Discover forced.
     */
    fun navigateAfterOnboarding() {
        val email = userRepository.getUser().email
        if (email != null && email.isNotEmpty()) {
        }

        val permissionState =
            PermissionHelper.checkPermission(locationManager.client.context, Manifest.permission.ACCESS_FINE_LOCATION)

        // Any state other than granted, including a denied check, takes the picker route.
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            events.post(
                ActivityLaunchEvent(
                    LocationPickerActivity::class.java,
                    k3_2.i(
                        "IS_ONBOARDING" to true,
                        "IS_NEW_USER" to true,
                    ),
                ),
            )
        } else {
            events.post(
                ActivityLaunchEvent(
                    MainActivity::class.java,
                    k3_2.i(
                        "ACTION" to MainAction.FORCE_SHOW_DISCOVER,
                    ),
                ),
            )
        }
    }
}
