/*
 * Dispatches the error view's button press on a fixed action code. Codes 0 and 1 open the app
 * settings, and 2 asks for fine location permission. Code 3 shows a popup that offers the system
 * location settings. Any other code asks LocationSettingsChecker to request the location settings.
 * Every branch resolves the Activity behind the error view's context when it is clicked.
 */
package app.checkout3

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import app.order2.AppSettings2
import app.order2.LocationSettingsChecker
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.navigation.openAppSettings

/**
 * Click action for the button of a [GenericErrorView]; [actionType] selects what the button does.
 * */
class ErrorViewActionListener(
    private val errorView: GenericErrorView,
    private val actionType: Int,
) : (View) -> Unit {

    /**
     * The cast to Activity throws when the context resolves to something else.
     */
    override fun invoke(it: View) {
        when (actionType) {
            0 -> {
                val activity = FragmentComponentManager.findActivity(errorView.context) as Activity
                openAppSettings(activity)
            }
            1 -> {
                val activity = FragmentComponentManager.findActivity(errorView.context) as Activity
                openAppSettings(activity)
            }
            // The permission result is delivered to the activity's onRequestPermissionsResult with
            // request code 201.
            2 -> {
                val activity = FragmentComponentManager.findActivity(errorView.context) as Activity
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    201
                )
                // The flag is written right after the request is sent, before the user answers,
                // because requestPermissions does not block.
                val settings = AppSettings2.appsettings
                settings.edit().putBoolean("hasAskedForLocation", true).apply()
            }
            3 -> {
                val activity = FragmentComponentManager.findActivity(errorView.context) as Activity

                // Alert offering to go to the settings
                ConfirmPopupBuilder(activity).run {
                    setTitleRes(R.string.generic_error_view_alert_go_to_settings_title)
                    setDescriptionRes(R.string.generic_error_view_alert_go_to_settings_description)
                    setPositiveTextRes(R.string.generic_error_view_alert_go_to_settings_positive_btn)
                    // The Activity is resolved again when the positive button is clicked, not when
                    // the popup is built.
                    onPositiveClick = {
                        val activity = FragmentComponentManager.findActivity(errorView.context) as Activity
                        val intentSettings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        activity.startActivity(intentSettings)
                    }
                    setNegativeTextRes(R.string.generic_error_view_alert_go_to_settings_negative_btn)
                    allCaps = false
                    // The negative button gets only a label, so pressing it performs no action
                    // here.
                    show()
                }
            }
            else -> {
                // This branch covers every code outside 0 to 3, for example 4 or -1.
                goToLocationSettings()
            }
        }
    }

    /**
     * Resolves the Activity the same way the other branches do and lets LocationSettingsChecker
     * start the settings request from it.
     */
    private fun goToLocationSettings() {
        val activity = FragmentComponentManager.findActivity(errorView.context) as Activity
        val checker = LocationSettingsChecker(errorView.context)
        checker.requestLocationSettings(activity)
    }
}
