package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.banner.ClickActionHandler
import app.helpcenter.BaseFragment
import app.ui.observeEvents
import app.ui.setOnClick
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import com.app.tgtg.databinding.RecommendStoreBinding

/** The recommend-a-store form: its fields fill the view model, the submit click sends them. */
class RecommendStoreFragment : BaseFragment(R.layout.recommend_store, 13) {
    val viewModel: RecommendStoreViewModel by viewModels()
    var binding: RecommendStoreBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RecommendStoreBinding.bind(view)
        this.binding = binding
        binding.storeNameInput.setTextChangeListener { viewModel.storeName = it }
        binding.e.setTextChangeListener { viewModel.email = it }
        binding.phoneInput.setTextChangeListener {
            viewModel.phoneNumber = it
            viewModel.phoneCountryCode = binding.phoneInput.countryCode.orEmpty()
        }
        binding.postalCodeInput.setTextChangeListener { viewModel.postalCode = it }
        binding.c.setOnClick(ClickActionHandler(this, 13, binding))
        viewModel.navigationEvent.observeEvents(viewLifecycleOwner) { findNavController().navigate(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
