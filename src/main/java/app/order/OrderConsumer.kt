/*
 * Runs one of several follow-up steps on the order screen when an animation ends, chosen by
 * caseId. The cases hide tooltips, fade the copied tooltip out, switch the bottom sheet to its
 * confirmed state, set the hint flag, move the sheet, or hide the dim overlay. Several cases chain
 * further work: case 1 schedules case 3, and case 2 schedules OrderRunnable case 3 three minutes
 * later.
 */
package app.order

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import animation.AnimatorCallbacks
import app.discover.view.DimensionUtils
import callbacks.ActionConsumer
import com.app.tgtg.activities.orderview.OrderActivity
import app.ui.ViewUtils

class OrderConsumer(
    private val activity: OrderActivity,
    private val caseId: Int
) : ActionConsumer {
    /**
     * Every branch casts input to Animator, so a null or non-Animator input throws here.
     */
    override fun accept(input: Any?) {
        when (caseId) {
            0 -> {
                input as Animator
                activity.apply {
                    binding.tooltip.visibility = View.GONE
                }
            }

            1 -> {
                input as Animator
                activity.apply {
                    binding.copiedTooltip.apply {
                        // The copied tooltip fades to zero over 1000 ms after a 2500 ms delay,
                        // fully faded at 3500 ms; case 3 then removes it from layout.
                        animate().alpha(0f).setDuration(1000)
                            .setStartDelay(2500)
                            .setListener(AnimatorCallbacks().apply {
                                this.onEnd = OrderConsumer(activity = this@OrderConsumer.activity, caseId = 3)
                            })
                    }
                }
            }

            2 -> {
                input as Animator
                activity.apply {
                    binding.orderBottomSheet.apply {
                        // The close icon is rebound to OrderActionHandler case 6 once collection
                        // is confirmed.
                        ViewUtils.setOnClick(imClose, OrderActionHandler(activity,6))
                        // The redeemer is hidden and the confirmed layout shown in its place.
                        binding.orderBottomSheet.orderRedeemer.visibility = View.GONE
                        binding.orderBottomSheet.collectionConfirmedLayout.apply {
                            // Alpha is reset to 0 before the view becomes visible, so it fades in
                            // over 250 ms instead of flashing at full opacity.
                            alpha = 0f
                            visibility = View.VISIBLE
                            animate().alpha(1f).setDuration(250).start()
                            // A global layout listener is added so that follow-up work runs once
                            // the confirmed layout has been measured.
                            viewTreeObserver.addOnGlobalLayoutListener(OrderLayoutListener(this,activity,0))
                        }
                    }
                    // Collapse the bottom sheet again after three minutes
                    Handler(Looper.getMainLooper()).postDelayed(OrderRunnable(activity,3),180000)

                }

            }

            3 -> {
                input as Animator
                activity.apply {
                    binding.copiedTooltip.visibility = View.GONE
                }
            }

            4 -> {
                input as Animator
                activity.apply {
                    // Only the flag is set; other code reads hintVisible.
                    hintVisible = true
                }
            }

            5 -> {
                input as Animator
                activity.apply {
                    bottomsheetBehavior.apply {
                        // The sheet animates from its current peek height to 92 dp converted to
                        // pixels.
                        animateSheetOffset(
                            this.getPeekHeight(),
                            DimensionUtils.dpToPx(92)
                        )
                    }
                }
            }

            6 -> {
                input as Animator
                // Once the dim view's fade-out ends, it is taken out of layout; the else branch
                // does the same for case 7 and any other id.
                activity.binding.dimView.visibility = View.GONE
            }

            else -> {
                input as Animator
                activity.binding.dimView.visibility = View.GONE
            }
        }
    }
}
