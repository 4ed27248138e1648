/*
 * refreshSubmitState copies formState's email and phone, with the phone input's country code, into
 * the shared view model, from which the submit saves them. The continue button is enabled only
 * while both the email and phone inputs hold text. That check runs again on each view creation,
 * each refresh and each country choice. The binding exists only between onViewCreated and
 * onDestroyView, so methods called outside that span skip their view work when it is null.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import app.banner.ClickActionHandler
import app.checkout3.CountryPopupWindow
import app.ixnelor.anim.TaggedObserver
import app.store.signup.StoreLoginBaseFragment
import app.store.signup.StoreSignupClickHandler
import app.store.signup.TextFieldWatcher
import app.storesignup.StoreSignupBinding
import app.ui.setOnClick
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * The store sign-up form: email, phone and country. The submit click validates them and, once
 * confirmed, saves them through the shared view model.
 */
class StoreSignupFragment : StoreLoginBaseFragment(R.layout.store_signup) {
    var binding: StoreSignupBinding? = null
    val formState = FormState()
    var countryPopup: CountryPopupWindow? = null

    /** The country picker is the country popup. */
    val popupWindow: CountryPopupWindow?
        get() = countryPopup

    class FormState {
        var firstName = ""
        var lastName = ""
        var phone = ""
        var email = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = StoreSignupBinding.bind(view)
        this.binding = binding
        // The fields start from the view model, which starts from the stored user, so a recreated
        // view shows the last values copied in rather than empty fields.
        binding.emailInput.setText(viewModel.email)
        binding.phoneInput.setText(viewModel.phoneNumber)
        binding.phoneInput.countryCode = viewModel.phoneCountryCode
        val emailWatcher = TextFieldWatcher(this, 3)
        binding.emailInput.setTextChangeListener { emailWatcher.onValueSelected(it) }
        val phoneWatcher = TextFieldWatcher(this, 2)
        binding.phoneInput.setTextChangeListener { phoneWatcher.onValueSelected(it) }
        binding.submitButton.setOnClick(ClickActionHandler(this, 14, binding))
        viewModel.countries.observe(viewLifecycleOwner, TaggedObserver(9, this))
        updateContinueButton()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** The typed fields go to the view model, which the submit saves. */
    fun refreshSubmitState() {
        viewModel.email = formState.email
        viewModel.phoneNumber = formState.phone
        // This is null when the binding is gone, and the null then replaces the stored country
        // code.
        viewModel.phoneCountryCode = binding?.phoneInput?.countryCode
        updateContinueButton()
    }

    fun updateContinueButton() {
        val binding = binding ?: return
        // The chosen country plays no part here: selecting one re-runs this check but cannot
        // change its result.
        binding.submitButton.isEnabled = binding.emailInput.text.isNotEmpty() && binding.phoneInput.text.isNotEmpty()
    }

    fun showCountryPicker() {
        binding?.let { StoreSignupClickHandler(this, 1).invoke(it.countryField) }
    }

    fun onCountrySelected(country: Country) {
        viewModel.selectedCountry = country
        binding?.countryField?.text = country.displayName
        countryPopup?.dismiss()
        updateContinueButton()
    }
}
