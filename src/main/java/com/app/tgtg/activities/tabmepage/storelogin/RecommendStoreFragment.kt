package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.support.v4.media.b_2
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.banner.ClickActionHandler
import app.helpcenter.BaseFragment
import app.ui.observeEvents
import app.ui.setOnClick
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView

/** The recommend-a-store form: its fields fill the view model, the submit click sends them. */
class RecommendStoreFragment : BaseFragment(R.layout.recommend_store, 13) {
    val viewModel: RecommendStoreViewModel by viewModels()

    /**
     * The form's views by place (kind 9), as ClickActionHandler case 13 reads them: c the submit
     * button, d the store name, e the e-mail, f the phone number, g the postal code, h the title.
     */
    var binding: b_2? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view is required; a missing one fails with its resource name.
        fun find(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val binding = b_2(
            view, find(R.id.submitButton), find(R.id.storeNameInput), find(R.id.emailInput),
            find(R.id.phoneInput), find(R.id.postalCodeInput), find(R.id.title), view, 9,
        )
        this.binding = binding
        val phoneInput = binding.f as InputFieldView
        (binding.d as InputFieldView).setTextChangeListener { viewModel.storeName = it }
        (binding.e as InputFieldView).setTextChangeListener {
            viewModel.email = it
            // A corrected e-mail makes Send usable again, as the edit clears its error
            binding.c.isEnabled = true
        }
        phoneInput.setTextChangeListener {
            viewModel.phoneNumber = it
            viewModel.phoneCountryCode = phoneInput.countryCode.orEmpty()
        }
        (binding.g as InputFieldView).setTextChangeListener { viewModel.postalCode = it }
        binding.c.setOnClick(ClickActionHandler(this, 13, binding))
        viewModel.navigationEvent.observeEvents(viewLifecycleOwner) { findNavController().navigate(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
