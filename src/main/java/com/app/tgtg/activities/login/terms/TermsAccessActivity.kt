/*
 * Builds the e-mail sign-up screen: the address from the intent goes into the shared
 * LoginViewModel, each view and LiveData callback is routed to a numbered
 * TermsAccessActivityHandler mode, and then the country list is loaded. The chosen country is
 * written in one place, setCountry, which updates both the text field and the terms view together.
 */
package com.app.tgtg.activities.login.terms

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.activity.base.InjectableActivity
import app.checkout3.CountryPopupWindow
import app.login.loadCountriesCoroutine
import app.login.terms.TermsAccessActivityHandler
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.databinding.TermsAccessBinding
import com.app.tgtg.model.remote.Country
import event.EventObserver
import kotlinx.coroutines.launch

/**
 * Sign-up by e-mail ("email"): the user picks a country and accepts its terms, then the account is
 * created. The callbacks are TermsAccessActivityHandler's modes (0 insets, 1 consent, 2 navigation,
 * 3 countries, 4 errors, 5 country popup, 6 continue, others back).
 */
class TermsAccessActivity : InjectableActivity(13) {
    /**
     * Null until onCreate inflates it, so setCountry must not run before onCreate.
     */
    var binding: TermsAccessBinding? = null
    val viewModel: LoginViewModel by viewModels()
    var countryPopup: CountryPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TermsAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // A missing "email" extra leaves the view model's email null.
        viewModel.email = intent.getStringExtra("email")
        addDisposable(marginEmmitter.subscribe { TermsAccessActivityHandler(this, 0).invoke(it) })
        // Set before bindTerms runs, so the terms are bound as mandatory.
        binding.termsView.mandatory = true
        binding.termsView.bindTerms()
        binding.termsView.setOnChecked { TermsAccessActivityHandler(this, 1).invoke(it) }
        viewModel.loginEvent.observe(this) { TermsAccessActivityHandler(this, 2).invoke(it) }
        // The list is copied into a new ArrayList, so the handler gets a mutable list of its own.
        viewModel.countries.observe(this) { TermsAccessActivityHandler(this, 3).invoke(ArrayList(it)) }
        viewModel.errorEvents.observe(this, EventObserver { TermsAccessActivityHandler(this, 4).invoke(it) })
        binding.etCountryText.setOnClickListener { TermsAccessActivityHandler(this, 5).invoke(it) }
        binding.btnContinue.setOnClickListener { TermsAccessActivityHandler(this, 6).invoke(it) }
        binding.btnBack.setOnClickListener { TermsAccessActivityHandler(this, 7).invoke(it) }
        // This runs in viewModelScope, so the load is tied to the view model's life and not to
        // this activity instance.
        viewModel.viewModelScope.launch { viewModel.loadCountriesCoroutine() }
    }

    companion object {
        /** Shows [country] as chosen, with its terms links (none chosen: the hint, no links). */
        @JvmStatic
        fun setCountry(activity: TermsAccessActivity, country: Country?) {
            // This throws if the binding has not been created yet.
            val binding = activity.binding!!
            binding.termsView.country = country
            if (country == null) {
                binding.etCountryText.setText(R.string.terms_no_country_selected)
                binding.termsView.setTermsLinks(activity, "", "")
            } else {
                binding.etCountryText.text = country.displayName
                // A country with a null terms or privacy URL passes an empty string instead.
                binding.termsView.setTermsLinks(activity, country.termsUrl.orEmpty(), country.privacyUrl.orEmpty())
            }
        }
    }
}
