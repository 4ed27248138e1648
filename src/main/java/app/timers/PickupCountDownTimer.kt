package app.timers

import android.os.CountDownTimer
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Counts down to the start of an order's pickup window. Ticks change nothing; when the window
 * opens, the order screen (kind 1) fetches its order again, so the sheet is bound for a started
 * pickup.
 */
class PickupCountDownTimer(
    millis: Long,
    private val target: Any,
    private val kind: Int,
) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val activity = target as OrderActivity
        val orderId = activity.viewModel.orderId ?: return
        activity.viewModel.fetchOrder(orderId)
    }
}
