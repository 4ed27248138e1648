/*
 * Runs a countdown of the given length that ticks every second but does nothing on a tick. When it
 * finishes, it sets pendingReturn on the activity, enables the tap-to-collect button and binds it
 * to OrderActionHandler case 3. Then, unless the collection time changed or the cancel section is
 * visible, it fades out the overview note and posts two ViewAnimationRunnable steps on the main
 * looper.
 */
package app.order

import android.os.CountDownTimer
import android.view.View
import android.os.Handler
import android.os.Looper
import app.model.mapping.ViewAnimationRunnable
import app.ui.ViewUtils
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

internal class CollectionCountDownTimer(
    millis: Long,
    private val orderActivity: OrderActivity,
    private val order: Order
                               ) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        orderActivity.pendingReturn = true
        orderActivity.binding.orderBottomSheet.tapToCollectBtn.isEnabled = true
        // Case 3 sends a tap to fadeOutAndCancel for non-charity orders, or to the
        // who-is-collecting popup for charity orders.
        ViewUtils.setOnClick(
            orderActivity.binding.orderBottomSheet.tapToCollectBtn,
            OrderActionHandler(
                orderActivity, 3
                              ))

        // This block runs only when the collection time is unchanged and the cancel section is not
        // visible.
        if (!order.hasCollectionTimeChanged && orderActivity.dialogContainer.binding.cancelLayout.visibility != View.VISIBLE) {
            orderActivity.dialogContainer.binding.overviewNote.animate().alpha(0.0F).setDuration(300L)

            // The note fades over 300 ms, so step 0 starts at 600 ms and step 1 at 900 ms, both
            // after the fade has ended.
            Handler(Looper.getMainLooper()).postDelayed(ViewAnimationRunnable(
                orderActivity.dialogContainer, 0
                                                                             ), 300L * 2)
            Handler(Looper.getMainLooper()).postDelayed(ViewAnimationRunnable(
                orderActivity.dialogContainer, 1
                                                                             ), 300L * 3)
        }
    }
}
