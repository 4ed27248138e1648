/*
 * Lists referral vouchers in a RecyclerView. Each coupon is drawn in one of two looks according to
 * its state, and each card is resized to itemWidth once it has been laid out. Callers replace
 * items as a whole list and set sharedBy and itemWidth before binding. Taps on the action button
 * go to ViewClickListener along with this adapter and the coupon.
 */
package app.userreferral

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PickupCardBaseBinding
import app.discover3.ViewClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import drawables.DrawableUtils
import styling.TextViewStyler

class VoucherAdapter(val itemClickCallback: VoucherClickCallback)
    : RecyclerView.Adapter<VoucherViewHolder>() {
    /**
     * The target card width in pixels. It must be set before cards are laid out, because at 0
     * every card is sized to 0 by 0.
     */
    var itemWidth = 0f
    var items: List<UserReferralCoupon> = ArrayList()
    /**
     * Inserted into the format string shown in priceView on every card.
     */
    var sharedBy :String = ""
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {

        val item = items[position]
        val binding = holder.binding

        // Claimed, used and real-purchase coupons get the grey style with image, time and count
        // shown. Every other state gets the green active style with the action button, price and
        // status shown. Each branch sets every toggle, because recycled holders keep what the last
        // coupon left.
        if (item.state == CouponCodeState.CLAIMED || item.state == CouponCodeState.USED || item.state == CouponCodeState.GENERATED_REAL_PURCHASE) {

            with(binding.containerLayout) {
                background = DrawableUtils.getDrawable(context, R.drawable.bg_user_referral_claimed_voucher_item)
            }

            with(binding.nameView) {
                TextViewStyler.applyStyle(this, R.style.Heading3_Gray)
            }

            with(binding.actionButton) {
                isVisible = false
            }

            with(binding.imageView) {
                isVisible = true
            }

            with(binding.timeView) {
                isVisible = true
            }

            with(binding.countView) {
                isVisible = true
            }

            with(binding.priceView) {
                isVisible = false
            }

            with(binding.statusView) {
                isVisible = false
            }

        } else {

            with(binding.containerLayout) {
                background = DrawableUtils.getDrawable(context, R.drawable.bg_user_referral_active_voucher_item)
            }

            with(binding.nameView) {
                TextViewStyler.applyStyle(this, R.style.Heading3_Green)
            }

            with(binding.actionButton) {
                isVisible = true
            }

            with(binding.imageView) {
                isVisible = false
            }

            with(binding.timeView) {
                isVisible = false
            }

            with(binding.countView) {
                isVisible = false
            }

            with(binding.priceView) {
                isVisible = true
            }

            with(binding.statusView) {
                isVisible = true
            }
        }

        with(binding.statusView) {
            text = item.couponCode
        }

        with(binding.countView) {
            text = item.couponCode
        }

        with(binding.containerLayout) {
            // The format string is read from the card's context and filled with sharedBy, so
            // changing sharedBy affects only cards bound afterwards.
            binding.priceView.text = String.format(context.getString(R.string.user_referral_invite_friend_voucher_share_by),sharedBy)
        }

        // Hands ViewClickListener this adapter, the code 9 and the bound coupon.
        binding.actionButton.setOnClickListener(ViewClickListener(this, 9, item))

        // keeps the voucher's aspect ratio while fitting it to the item width
        binding.containerLayout.doOnLayout { view ->
            val ratio = view.height.toFloat() / view.width
            // Example: a card first laid out at 200 by 100 has a ratio of 0.5, so with itemWidth
            // 300 it becomes 300 by 150. The ratio is measured on this first layout pass, before
            // the resize.
            view.layoutParams.width = itemWidth.toInt()
            view.layoutParams.height = (itemWidth * ratio).toInt()
            view.requestLayout()
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return VoucherViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.invite_friends_voucher_item, parent, false)
        )
    }
}
