package com.app.tgtg.activities.login.optin

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.v_2
import androidx.activity.viewModels
import app.activity.base.InjectableActivity
import app.analytics3.EventTrackingManager
import app.login.optin.OptInClickHandler
import app.login.optin.OptInContext
import app.login.optin.OptInResultObserver
import com.app.tgtg.databinding.OptInBinding
import event.EventObserver

/**
 * Asks for one opt-in ("OPT_IN_TYPE": "newsletter" or "push") in a context ("OPT_IN_CONTEXT"); in
 * the sign-up flow the answer leads on to the next step. Clicks are OptInClickHandler's indexes
 * (0 close, 2 yes, 3 no), results OptInResultObserver's (0 navigation, 1 push request).
 */
class OptInActivity : InjectableActivity(12) {
    var binding: OptInBinding? = null
    val viewModel: OptInViewModel by viewModels()
    var isSignupFlow = false
    var clicked = false
    var hasSeenPrompt = false
    var canGoBack = true

    // The system's notification permission; the answer is saved with the user and the flow goes on
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        EventTrackingManager.setPushOptIn(granted)
        viewModel.updateUser()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OptInBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        viewModel.source = intent.getStringExtra("OPT_IN_TYPE")
        viewModel.signupSource = intent.getSerializableExtra("OPT_IN_CONTEXT") as OptInContext?
        isSignupFlow = viewModel.signupSource == OptInContext.SIGNUP
        viewModel.navigationEvents.observe(this, OptInResultObserver(this, 0))
        viewModel.pushPermissionRequest.observe(this, OptInResultObserver(this, 1))
        viewModel.errors.observe(this, EventObserver { OptInClickHandler(this, 1).invoke(it) })
        binding.btnClose.setOnClickListener { OptInClickHandler(this, 0).invoke(it) }
        binding.btnPositive.setOnClickListener { OptInClickHandler(this, 2).invoke(it) }
        binding.btnNegative.setOnClickListener { OptInClickHandler(this, 3).invoke(it) }
        onBackPressedDispatcher.addCallback(this, v_2(13, this))
    }
}
