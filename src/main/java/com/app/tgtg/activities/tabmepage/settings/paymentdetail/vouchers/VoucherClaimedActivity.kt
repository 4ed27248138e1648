/*
 * Shows a claimed voucher's title and short description, read from the view model's saved state.
 * The continue button goes through the back dispatcher, so continuing and Back both end in the
 * same callback.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers

import android.os.Bundle
import androidx.activity.viewModels
import app.databinding.VoucherClaimedViewBinding
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

/**
 * Confirms a claimed referral voucher (the "voucher" extra); continuing leaves as Back does
 * (BackPressCallback 9: to discover when opened during onboarding).
 */
class VoucherClaimedActivity : BaseActivity(9) {
    lateinit var binding: VoucherClaimedViewBinding
    val viewModel = viewModels<VoucherClaimedViewModel>()
    private val backPressedCallback = BackPressCallback(9, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherClaimedViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // If the "voucher" extra is missing, voucher is null, so both text views get null and show
        // nothing instead of failing.
        val voucher = viewModel.value.savedStateHandle.get<VoucherDetails>("voucher")
        binding.tvTitle.text = voucher?.name
        binding.tvDescription.text = voucher?.shortDescription
        binding.btnContinue.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }
}
