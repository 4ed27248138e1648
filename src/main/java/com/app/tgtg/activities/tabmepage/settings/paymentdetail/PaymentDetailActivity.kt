package com.app.tgtg.activities.tabmepage.settings.paymentdetail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animations.ViewActionConsumer
import app.databinding.PaymentDetailBinding
import app.paymentdetail.DeleteViewHook
import app.paymentdetail.PaymentDetailObserver
import app.paymentdetail.SavedCardItem
import app.paymentdetail.SavedCardsAdapter
import app.paymentdetail.deleteCardCoroutine
import app.ui.BackPressCallback
import app.ui.BaseActivity
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.launch
import vouchers.VoucherListAdapter

/**
 * The payment methods page of the settings: the saved cards (the expired ones in their own
 * section), each with its delete, the payment types the app accepts, the active vouchers and the
 * add-voucher entry. PaymentDetailObserver fills the page from the view model.
 */
class PaymentDetailActivity : BaseActivity(8) {
    lateinit var binding: PaymentDetailBinding
    val viewModel: PaymentDetailViewModel by viewModels()
    var activeAdapter: SavedCardsAdapter? = null
    var expiredAdapter: SavedCardsAdapter? = null
    val voucherAdapter = VoucherListAdapter()

    fun viewModel(): PaymentDetailViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.titleView.setText(R.string.settings_payment_methods)
        binding.toolbar.actionButton.visibility = View.GONE
        binding.toolbar.backButton.setOnClickListener(b_2(19, this))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(8, this))

        activeAdapter = savedCards(binding.rvSavedCards, false)
        expiredAdapter = savedCards(binding.rvExpiredCards, true)
        binding.rvActiveVouchers.layoutManager = LinearLayoutManager(this)
        binding.rvActiveVouchers.adapter = voucherAdapter
        binding.btnAddVoucher.setOnClickListener { ViewActionConsumer(10, this).accept(it) }

        viewModel.paymentMethodsLiveData.observe(this, PaymentDetailObserver(this, 4))
        viewModel.deleteResultChannel.value.observe(this, PaymentDetailObserver(this, 1))
        viewModel.expiredDeleteResultChannel.value.observe(this, PaymentDetailObserver(this, 2))
        viewModel.errorChannel.value.observe(this, PaymentDetailObserver(this, 3))
        viewModel.vouchersLiveData.observe(this, PaymentDetailObserver(this, 5))

        // The page stays behind the loading view until the methods arrive (observer 4).
        binding.loadingAnimation.visibility = View.VISIBLE
        viewModel.fetchPaymentMethods()
        viewModel.fetchVouchers()
    }

    // One list of cards; a row's delete view (DeleteViewHook 0) deletes its card.
    private fun savedCards(list: RecyclerView, isExpired: Boolean): SavedCardsAdapter {
        val adapter = SavedCardsAdapter()
        val deleteHook = DeleteViewHook(0, this)
        deleteHook.onItemClick = { position, item -> deleteCard((item as SavedCardItem).paymentOption, isExpired, position) }
        adapter.addEventHook(deleteHook)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        return adapter
    }

    /** The row at [position] of the active or the [isExpired] list goes once the server deleted the card. */
    fun deleteCard(method: PaymentMethods, isExpired: Boolean, position: Int) {
        // Only saved Adyen cards are listed, so a card without a provider is an Adyen one (inferred).
        val request = DeleteCardRequest(method.paymentProvider ?: "ADYEN", method.cardIdentifier, viewModel.userRepository.getUser().userId)
        viewModel.viewModelScope.launch { deleteCardCoroutine(viewModel, request, isExpired, position) }
    }

    companion object {
        const val REQUEST_CODE = 0

        // The no-cards text shows while the list holds no card.
        @JvmStatic
        fun updateEmptyState(activity: PaymentDetailActivity, isEmpty: Boolean) {
            activity.binding.tvNoSavedCards.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }
}
