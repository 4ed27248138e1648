/*
 * Shows the tracking-consent screen and binds its layout to TrackingConsentViewModel. Its buttons
 * get click listeners that call back into this activity. openDetail opens
 * TrackingConsentDetailActivity with the chosen category passed as a parcelable in the "Details"
 * extra. closeConsent ends the screen in one of two ways, depending on whether the view model says
 * the screen was opened from app start. In that app-start case, onCreate also launches a tracking
 * sync coroutine in the view model's scope.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import app.analytics3.EventTrackingManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import app.ui.BackPressCallback
import app.ui.BaseActivity
import app.ui.TrackingConsentClickListener
import consent.TrackingSyncCoroutine
import coroutines.CoroutineLauncher
import app.databinding.TrackingConsentBinding
import styling.TextViewStyler
import javax.inject.Inject
import app.discover3.ViewClickListener
import app.consent.ConsentCategory as TrackingDetail
import app.discover.view.DimensionUtils

class TrackingConsentActivity : BaseActivity(0) {
    lateinit var binding: TrackingConsentBinding

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    val viewModel: TrackingConsentViewModel by viewModels()

    val backPressedCallback = BackPressCallback(0, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<TrackingConsentBinding>(this, R.layout.tracking_consent_view)
            .also { binding = it }
            .apply {
                // Setting the view model and the lifecycle owner lets binding expressions read the
                // view model's LiveData and stop observing once this activity is destroyed.
                viewModel = this@TrackingConsentActivity.viewModel
                lifecycleOwner = this@TrackingConsentActivity
            }

        val window = window
        DimensionUtils.setStatusBarColor(window, this, R.color.neutral_10)
        // The callback is added here and removed in onDestroy, so it does not stay registered with
        // the dispatcher after the activity is gone.
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.backButton.setOnClickListener(TrackingConsentClickListener(this, 0))
        binding.trackingSwitch.setOnClickListener(ViewClickListener(this, 6, binding))
        binding.learnMoreTv.setOnClickListener(TrackingConsentClickListener(this, 1))
        binding.descriptionTv.setOnClickListener(TrackingConsentClickListener(this, 2))
        binding.closeButton.setOnClickListener(TrackingConsentClickListener(this, 3))
        binding.confirmButton.setOnClickListener(TrackingConsentClickListener(this, 4))
        binding.declineButton.setOnClickListener(TrackingConsentClickListener(this, 5))

        defaultFullscreenFix()

        // The sync is launched only when the saved state flag is true; when the flag is missing,
        // isFromAppStart returns false and no sync runs.
        if (viewModel.isFromAppStart()) {
            CoroutineLauncher.launch(
                TextViewStyler.viewModelScope(viewModel),
                null,
                null,
                TrackingSyncCoroutine(viewModel, null),
                3
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    fun openDetail(details: TrackingDetail) {
        val intent = Intent(this, TrackingConsentDetailActivity::class.java)
        // The "Details" key must match the key TrackingConsentDetailActivity checks and reads, or
        // the detail screen takes its error branch.
        intent.putExtra("Details", details)
        startActivity(intent)
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    fun closeConsent() {
        // From app start, the caller gets RESULT_OK and the activity finishes. Otherwise the close
        // goes through the back-press dispatcher, so registered callbacks such as
        // backPressedCallback handle it as a normal back press.
        if (viewModel.isFromAppStart()) {
            setResult(RESULT_OK)
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
