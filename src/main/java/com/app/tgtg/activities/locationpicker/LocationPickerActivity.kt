package com.app.tgtg.activities.locationpicker

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import animations.LocationPickerFragment
import app.activity.base.InjectableActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

/**
 * The location picker screen (InjectableActivity index 7), opened after onboarding and the opt-in
 * with "IS_ONBOARDING" (and "IS_NEW_USER"); its state is [LocationPickerViewModel], its view the
 * [LocationPickerFragment].
 */
class LocationPickerActivity : InjectableActivity(7) {
    val viewModel: LocationPickerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, LocationPickerFragment()).commit()
        }
    }

    /**
     * The location is applied: after onboarding the main screen follows, else the caller's screen,
     * which gets RESULT_OK (MainActivity reloads its tab on request 222).
     */
    fun onLocationApplied() {
        setResult(RESULT_OK)
        if (intent.getBooleanExtra("IS_ONBOARDING", false)) {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        finish()
    }
}
