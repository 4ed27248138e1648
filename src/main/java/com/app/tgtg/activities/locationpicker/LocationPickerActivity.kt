package com.app.tgtg.activities.locationpicker

import androidx.activity.viewModels
import app.activity.base.InjectableActivity

/**
 * The location picker screen (InjectableActivity index 7), opened after onboarding and the opt-in
 * with "IS_ONBOARDING" (and "IS_NEW_USER"); its state is [LocationPickerViewModel].
 */
class LocationPickerActivity : InjectableActivity(7) {
    val viewModel: LocationPickerViewModel by viewModels()
}
