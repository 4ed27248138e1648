/*
 * Waits for the view's next layout pass, removes itself so it runs once, and then animates the
 * bottom sheet from its peek height to a height measured from the laid-out views. Case 0 targets
 * the stored lastHeight plus the collection-confirmed layout, and fades in the dim view after 300
 * ms. Other ids target order info plus redeemer height, store the order info height in lastHeight,
 * and fade the dim view in at once.
 */
package app.order

import android.view.View
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.app.tgtg.activities.orderview.OrderActivity

class OrderLayoutListener(
    view: LinearLayout,
    private val orderActivity: OrderActivity,
    private val caseId: Int,
                         ) : ViewTreeObserver.OnGlobalLayoutListener {

    private val view = view

    override fun onGlobalLayout() {
        when (caseId) {
            0 -> {
                // Removing the listener first keeps later layout passes from starting the
                // animation again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                orderActivity.animateSheetOffset(
                    orderActivity.bottomsheetBehavior.getPeekHeight(),
                    orderActivity.lastHeight + orderActivity.binding.orderBottomSheet.collectionConfirmedLayout.height
                                                )

                Handler(Looper.getMainLooper()).postDelayed({
                                                                // 0 is View.VISIBLE, so the dim view shows before
                                                                // its 250 ms fade-in.
                                                                orderActivity.binding.dimView.visibility =
                                                                    0
                                                                orderActivity.binding.dimView.animate()
                                                                    .alpha(1.0F).setDuration(250L)
                                                            }, 300L)
            }

            else -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                orderActivity.animateSheetOffset(
                    orderActivity.bottomsheetBehavior.getPeekHeight(),
                    orderActivity.binding.orderBottomSheet.orderInfoView.height + orderActivity.binding.orderBottomSheet.orderRedeemer.height
                                                )

                // lastHeight is set only here, so case 0 gets the right sum only after this branch
                // has run.
                orderActivity.lastHeight =
                    orderActivity.binding.orderBottomSheet.orderInfoView.height
                // Unlike case 0, the dim view fades in with no delay.
                orderActivity.binding.dimView.visibility = View.VISIBLE
                orderActivity.binding.dimView.animate().alpha(1.0F).setDuration(250L)
            }
        }
    }
}
