package com.app.tgtg.activities.donations

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.activity.base.InjectableActivity
import app.donation.DonationCallback
import app.donation.LayoutListener
import app.donation.fetchItem
import app.ui.ViewUtils
import com.app.tgtg.databinding.DonationBinding
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

/**
 * The donation screen: the charity item of a discover donation row ("donation"), or the one a
 * resumed payment names ("itemId"), paid for through the checkout that DonationCallback 1 opens.
 * Back (v_2 kind 5) returns to the caller, or to Discover when the screen is the task root.
 */
class DonationActivity : InjectableActivity(3) {
    lateinit var binding: DonationBinding
    val viewModel: DonationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DonationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, v_2(5, this))
        ViewUtils.setOnClick(binding.ibBackContainer) { DonationCallback(this, 0).invoke(it) }
        ViewUtils.setOnClick(binding.btnPositive) { DonationCallback(this, 1).invoke(it) }
        addDisposable(marginEmmitter.subscribe { DonationCallback(this, 4).invoke(it) })
        val root = binding.root as ViewGroup
        root.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(0, root, this))
        intent.getParcelableExtra<Item>("donation")?.let { viewModel.donation = it }
        intent.getStringExtra("itemId")?.let { itemId -> lifecycleScope.launch { fetchItem(viewModel, itemId) } }
    }
}
