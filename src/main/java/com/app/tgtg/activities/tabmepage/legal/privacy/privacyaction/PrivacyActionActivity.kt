/*
 * Sets up one screen for two actions. onCreate retitles it when the saved state asks for account
 * deletion, wires the back and action clicks, and observes four outcome LiveData values, each
 * through ResultHandler with its own index. requestDataExport runs the export off the main thread,
 * to an address chosen from the view model's email.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction

import android.os.Bundle
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.activity.base.InjectableActivity
import app.alviza.AlviZaClickListener
import app.alviza.ResultHandler
import app.alviza.exportUser
import com.app.tgtg.R
import com.app.tgtg.databinding.PrivacyActionBinding
import event.EventObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Deletes the account ("ACTION" = "DELETE_ACCOUNT") or requests the data export: AlviZaClickListener
 * 0 is back, 1 the action; ResultHandler takes the outcomes (0 export done, 2 deleted, 1 and 3
 * errors).
 */
class PrivacyActionActivity : InjectableActivity(29) {
    lateinit var binding: PrivacyActionBinding
    val viewModel: PrivacyActionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PrivacyActionBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Without the delete action, the layout's own title and button text stay.
        if (viewModel.isDeleteAction()) {
            binding.tvTitle.setText(R.string.privacy_delete_account_popup_title)
            binding.btnAction.setText(R.string.privacy_delete_account_popup_positive_button)
        }
        binding.btnBack.setOnClickListener(AlviZaClickListener(this, 0))
        binding.btnAction.setOnClickListener(AlviZaClickListener(this, 1))
        viewModel.exportUserSuccess.observe(this, EventObserver { ResultHandler(this, 0).invoke(it) })
        viewModel.deleteUserError.observe(this, EventObserver { ResultHandler(this, 1).invoke(it) })
        viewModel.deleteUserSuccess.observe(this, EventObserver { ResultHandler(this, 2).invoke(it) })
        viewModel.exportUserError.observe(this, EventObserver { ResultHandler(this, 3).invoke(it) })
        onBackPressedDispatcher.addCallback(this, v_2(29, this))
    }

    /** Exports to the address typed in the e-mail popup, else to the user's own. */
    fun requestDataExport() {
        // Read on the main thread before the launch. A typed address wins; otherwise the stored
        // user's email is used, and a user without one sends an empty string.
        val email = viewModel.email.ifEmpty { viewModel.repository.getUser().email.orEmpty() }
        // The job belongs to the view model, so a rotation does not cancel it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            exportUser(this@PrivacyActionActivity, email, viewModel)
        }
    }
}
