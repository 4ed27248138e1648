package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.OrderSwiperHolder
import app.order.OrderActivityCallback
import app.order.RedeemSeekBarListener
import com.app.tgtg.R

/**
 * The order sheet's swipe-to-collect row: a swipe past 95 % tells [redeemListener] to redeem the
 * order (RedeemSeekBarListener); a shorter one snaps back.
 */
class OrderRedeemer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var redeemListener: OrderActivityCallback? = null
    /** The swiper's views, for the order screen to reset the swipe. */
    lateinit var binding: OrderSwiperHolder

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.order_swiper, this, false) as ConstraintLayout
        addView(root)
        val holder = OrderSwiperHolder(
            root,
            root.findViewById<Button>(R.id.btnSwiper),
            root.findViewById<OrderSwiper>(R.id.swiper),
            root.findViewById<ConstraintLayout>(R.id.orderSwiperContent),
            root.findViewById<TextView>(R.id.swiperTitle),
            root.findViewById<TextView>(R.id.swiperSubtitle),
        )
        holder.swiper.setOnSeekBarChangeListener(RedeemSeekBarListener(this, holder))
        binding = holder
    }

    /** Moves the swipe back to [progress] (0 after a failed redeem). */
    fun setProgress(progress: Int) {
        binding.swiper.progress = progress
    }
}
