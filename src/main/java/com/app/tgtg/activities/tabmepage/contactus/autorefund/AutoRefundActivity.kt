package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import account.ContactUsPopup
import app.activity.base.InjectableActivity
import app.checkout3.ProgressController
import app.databinding.SlotLayoutBinding
import app.refund.AutoRefundObserver
import app.refund.RefundChoiceClickListener
import app.refund.submitRefundChoice
import com.app.tgtg.R
import com.app.tgtg.model.remote.support.RefundType
import kotlinx.coroutines.launch

/**
 * The refund choice for an order that was not collected: a refund to the original payment or no
 * refund (RefundChoiceClickListener 0 and 1). AutoRefundObserver shows the loading, the error and
 * the confirmation popup; back (v_2 kind 24) closes with result 1002.
 */
class AutoRefundActivity : InjectableActivity(24) {
    // Slots: b the root, c the original-payment button, e the refuse button
    lateinit var binding: SlotLayoutBinding
    val viewModel: AutoRefundViewModel by viewModels()
    var progressController: ProgressController? = null
    val popup by lazy { ContactUsPopup(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_auto_refund, null, false)
        binding = SlotLayoutBinding(
            root, root.findViewById<View>(R.id.btnOriginalPayment), root.findViewById<View>(R.id.btnRefuseRefund),
            null, null, null, null, 14
        )
        setContentView(binding.j())
        onBackPressedDispatcher.addCallback(this, v_2(24, this))
        (binding.c as View).setOnClickListener(RefundChoiceClickListener(this, 0))
        (binding.e as View).setOnClickListener(RefundChoiceClickListener(this, 1))
        viewModel.loadingEvents.value.observe(this) { AutoRefundObserver(this, 0).invoke(it) }
        viewModel.errorEvents.value.observe(this) { AutoRefundObserver(this, 1).invoke(it) }
        viewModel.accountEvents.value.observe(this) { AutoRefundObserver(this, 2).invoke(it) }
    }

    fun selectRefundType(refundType: RefundType) {
        // submitRefundChoice clears the loading flag on both of its paths
        viewModel.loadingEvents.value.send(true)
        viewModel.viewModelScope.launch { viewModel.submitRefundChoice(refundType) }
    }
}
