/*
 * Seek bar listener for a swipe-to-redeem control. Dragging fades the subtitle. Releasing above 95
 * submits the order through the activity's redeem listener; otherwise the swiper snaps back to 0.
 */
package app.order

import android.widget.SeekBar
import app.databinding.OrderSwiperHolder
import com.app.tgtg.activities.orderview.OrderRedeemer

class RedeemSeekBarListener(private val orderActivity: OrderRedeemer, private val layout: OrderSwiperHolder) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Alpha drops twice as fast as progress: for example, progress 25 gives 1 - 0.25 * 2 =
        // 0.5, and progress 50 gives 0.
        layout.subtitleView.alpha = 1f - progress.toFloat() / 100 * 2
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar.progress > 95) {
            val redeemListener = orderActivity.redeemListener
            if (redeemListener != null) {
                val listener = redeemListener as OrderActivityListener
                listener.activity.viewModel.submitOrder()
            }
        } else {
            layout.swiper.progress = 0
        }
    }
}
