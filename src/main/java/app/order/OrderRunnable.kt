/*
 * Performs one deferred UI step on the order screen, chosen by caseId, for posting to a Handler or
 * view. The steps pad the order list, hide the bottom sheet, fade out the dim overlay, or collapse
 * the sheet. The default case fades in the collection-confirmed layout. Fade-outs hand off to
 * OrderConsumer cases 6 and 7 when they end, so the dim view is hidden only after its animation
 * ends.
 */
package app.order

import animation.AnimatorCallbacks
import android.view.View
import app.discover.view.DimensionUtils
import com.app.tgtg.activities.orderview.OrderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OrderRunnable(
    private val activity: OrderActivity,
    private val caseId:Int
) : Runnable {
    override fun run() {
        when(caseId) {
            0->{
                activity.apply {
                    // The bottom padding is retryCount, the sheet height stored by
                    // AnimationRunnable case 0, so the list can scroll above the sheet; the side
                    // paddings are 16 dp each.
                    binding.orderList.setPadding(
                        DimensionUtils.dpToPx(16),
                        0,
                        DimensionUtils.dpToPx(16),
                        retryCount
                    )
                }
            }

            1 -> {
                activity.apply {
                    bottomsheetBehavior.apply {
                        // setHideable must come first, because BottomSheetBehavior rejects
                        // STATE_HIDDEN on a sheet that is not hideable.
                        setHideable(true)
                        setState(BottomSheetBehavior.STATE_HIDDEN)
                    }
                }
            }

            2 -> {
                activity.apply {
                    // The dim view fades over 150 ms, then OrderConsumer case 6 sets it GONE.
                    binding.dimView.animate().alpha(0f).setDuration(150)
                        .setListener(AnimatorCallbacks().apply {
                            this.onEnd = OrderConsumer(activity, caseId = 6)
                        }).start()
                }
            }

            3->{
                // This is the step that OrderConsumer case 2 posts with a three-minute delay.
                activity.collapseBottomSheet()
            }

            else->{
                activity.apply {
                    binding.orderBottomSheet.collectionConfirmedLayout.apply {
                        // As in OrderConsumer case 2, the confirmed layout starts transparent and
                        // fades in over 250 ms.
                        alpha = 0f
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(250).start()
                    }

                    binding.dimView.animate().alpha(0f).setDuration(150)
                        .setListener(AnimatorCallbacks().apply {
                            // Case 7 falls to OrderConsumer's default branch, which hides the dim
                            // view just as case 6 does.
                            this.onEnd = OrderConsumer(activity, caseId = 7)
                        }).start()
                }
            }
        }
    }
}
