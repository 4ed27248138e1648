package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import animations.ViewActionConsumer
import app.voucher.ActivityBinding
import app.dispatch2.DispatchRunnable
import app.form.TextChangeListener
import app.mepage.MultiActionLambda
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.app.tgtg.R

/**
 * Adds a voucher by its code: the code goes to AddVoucherViewModel, whose answer MultiActionLambda
 * 25 turns into the claimed or detail screen, or a message.
 */
class AddVoucherActivity : BaseActivity(10) {
    lateinit var binding: ActivityBinding
    val viewModel: AddVoucherViewModel by viewModels()
    private val backPressedCallback = BackPressCallback(10, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.toolbar.titleView.setText(R.string.voucher_add_toolbar_title)
        binding.toolbar.actionButton.visibility = View.GONE
        binding.toolbar.backButton.setOnClickListener { ViewActionConsumer(11, this).accept(it) }
        binding.voucherInput.addTextChangedListener(TextChangeListener(this, 0, binding))
        binding.submitButton.setOnClickListener {
            binding.submitButton.isEnabled = false
            viewModel.addVoucher(binding.voucherInput.text.toString().trim())
        }

        val onResult = MultiActionLambda(25, this)
        viewModel.resultLiveData.observe(this) { event ->
            // Each answer is handled once, not again after a configuration change.
            if (!event.hasBeenHandled) {
                event.hasBeenHandled = true
                onResult.invoke(event.content)
            }
        }

        binding.voucherInput.post(DispatchRunnable(5, this))
    }

    /** Shows why the code was refused; the code can then be corrected and sent again. */
    fun showMessage(messageRes: Int) {
        binding.errorView.setText(messageRes)
        binding.errorView.visibility = View.VISIBLE
        binding.submitButton.isEnabled = true
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }
}
