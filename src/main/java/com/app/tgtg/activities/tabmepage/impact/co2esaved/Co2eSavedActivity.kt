/*
 * Builds the CO2e screen and starts its load. onCreate binds the toolbar and observes the view
 * model's three LiveData values through Co2eSavedUiHandler. It then raises the loading flag and
 * launches LoadCoroutine on the view model. handleError ends the error path by swapping the
 * content for the generic error view.
 */
package com.app.tgtg.activities.tabmepage.impact.co2esaved

import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.activity.base.InjectableActivity
import app.checkout3.ProgressController
import app.impact.Co2eSavedUiHandler
import app.impact.CoroutineNavigator
import app.impact.InfoClickListener
import app.impact.LoadCoroutine
import app.network.ApiError
import com.app.tgtg.databinding.Co2eSavedBinding
import event.EventObserver
import kotlinx.coroutines.launch

/**
 * The CO2e the user saved and what it equals; Co2eSavedUiHandler shows the data (0), the loading
 * state (1) and errors (2), InfoClickListener goes back (0) or explains the figures (1).
 */
class Co2eSavedActivity : InjectableActivity(25) {
    lateinit var binding: Co2eSavedBinding
    val viewModel: Co2eSavedViewModel by viewModels()
    /**
     * Created on first use. The value CoroutineNavigator returns is cast, so any other type fails
     * there with a ClassCastException.
     */
    val progressController: ProgressController by lazy { CoroutineNavigator(this, 1).invoke() as ProgressController }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = Co2eSavedBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.toolbar.backButton.setOnClickListener(InfoClickListener(this, 0))
        binding.toolbar.actionButton.setOnClickListener(InfoClickListener(this, 1))
        // Hidden right after its listener is set, so the info click can only fire once something
        // shows the button again.
        binding.toolbar.actionButton.visibility = View.GONE
        viewModel.dataEvent.observe(this, EventObserver { Co2eSavedUiHandler(this, 0).invoke(it) })
        viewModel.loading.observe(this) { Co2eSavedUiHandler(this, 1).invoke(it) }
        viewModel.errorEvent.observe(this, EventObserver { Co2eSavedUiHandler(this, 2).invoke(it) })
        onBackPressedDispatcher.addCallback(this, v_2(25, this))
        viewModel.loading.value = true
        // The view model outlives a rotation but onCreate runs again, so each recreation starts
        // one more load.
        viewModel.viewModelScope.launch { LoadCoroutine(viewModel)() }
    }

    fun handleError(error: ApiError) {
        binding.scrollView.visibility = View.GONE
        binding.genericError.showError(error)
    }
}
