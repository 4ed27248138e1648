/*
 * Lists the referral coupons from the user's stored settings, read once in onCreate, in a vertical
 * RecyclerView. The adapter calls back into this activity as its VoucherClickCallback. The view
 * model and the progress dialog are created on first use, and other classes reach them through
 * viewModel() and loadingDialog().
 */
package com.app.tgtg.activities.tabmepage.userreferral

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout3.ProgressController
import app.store.signup.StoreLoginLambda
import app.ui.BackPressCallback
import app.ui.BaseActivity
import app.userreferral.InviteFriendsClickListener
import app.userreferral.VoucherAdapter
import app.userreferral.VoucherClickCallback
import com.app.tgtg.databinding.InviteFriendsBinding

/**
 * Invite friends: the user's referral vouchers, each shared through this screen (VoucherAdapter's
 * rows), and the referral terms (InviteFriendsClickListener: 0 back, 1 terms).
 */
class InviteFriendsActivity : BaseActivity(14), VoucherClickCallback {
    lateinit var binding: InviteFriendsBinding
    private val model: InviteFriendsViewModel by viewModels()
    /**
     * Built on first use from StoreLoginLambda case 2; the cast fails if that lambda returns
     * anything other than a ProgressController.
     */
    private val progress by lazy { StoreLoginLambda(2, this).invoke() as ProgressController }
    val adapter = VoucherAdapter(this)

    fun viewModel(): InviteFriendsViewModel = model

    fun loadingDialog(): ProgressController = progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = InviteFriendsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(InviteFriendsClickListener(this, InviteFriendsClickListener.ACTION_BACK))
        binding.tvTerms.setOnClickListener(InviteFriendsClickListener(this, 1))
        // Rows are sized from the full screen width in pixels, for example 1080.0 on a display
        // 1080 pixels wide.
        adapter.itemWidth = resources.displayMetrics.widthPixels.toFloat()
        // With no referral data or no coupons, the list is empty rather than null.
        adapter.items = model.userRepository.getUserSettings().mobileUserReferral?.userReferralCoupons.orEmpty()
        binding.rvVouchers.layoutManager = LinearLayoutManager(this)
        binding.rvVouchers.adapter = adapter
        onBackPressedDispatcher.addCallback(this, BackPressCallback(14, this))
    }
}
