/*
 * Click handler on an OrderStatusView that either forwards a click to the big order id or animates
 * the payment status section open or shut. The collapse path animates from the section's measured
 * height to 0 and hides the section when the animation ends. The expand path first measures the
 * section and its timeline pieces to work out the target height, then grows the section from 0.
 * HeightAnimatorListener applies each height frame, and the chevron turns half a circle on every
 * toggle.
 */
package app.model.mapping

import callbacks.Acceptor
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.AnimatorCallbacks
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.PaymentState

internal class PaymentStatusToggle(
    private val activity: OrderStatusView,
    private val toggleType: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        this.togglePaymentStatus(view)
    }

    private fun togglePaymentStatus(view: View) {
        when (this.toggleType) {
            // CLICK_ORDER_ID just fires the big order id's own click listener; every other type
            // toggles the payment section.
            CLICK_ORDER_ID -> {
                activity.binding.bigOrderId.performClick()
            }
            else -> {
                var totalHeight: Int
                val paymentExpandLayout = activity.binding.paymentStatusLayout
                val paymentStatusChevron = activity.binding.expanderBtn
                // The rotation is relative, so the chevron flips back and forth with each toggle
                // over 500 ms.
                paymentStatusChevron.animate().rotationBy(180f).setDuration(500).start()
                // Visibility decides the direction; a section that is still collapsing stays
                // VISIBLE until its end callback runs.
                if (paymentExpandLayout.visibility == View.VISIBLE) {
                    val params = paymentExpandLayout.layoutParams as LinearLayout.LayoutParams
                    val heightAnimator = ValueAnimator.ofInt(paymentExpandLayout.measuredHeight, 0)
                    heightAnimator.addUpdateListener(
                        HeightAnimatorListener(
                            params, activity,
                            HeightAnimatorListener.COLLAPSE_ANIMATION
                        )
                    )
                    val animatorListeners = AnimatorCallbacks()
                    // Hides the payment status layout once it has collapsed
                    animatorListeners.onEnd = Acceptor { activity.binding.paymentStatusLayout.visibility = View.GONE }
                    heightAnimator.addListener(animatorListeners)
                    heightAnimator.duration = 1000
                    heightAnimator.start()
                    paymentStatusChevron.contentDescription = activity.context.getText(
                        R.string.order_status_reversal_collapse_accessibility
                    )
                } else {
                    // The section may be GONE and so unmeasured. It is measured here at the
                    // parent's exact width, and the timeline pieces at most that width, all with
                    // unbounded height, to get their natural heights.
                    val parentWidth = (paymentExpandLayout.parent as ViewGroup).width
                    val matchWidthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                    val wrapWidthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
                    val wrapHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    paymentExpandLayout.measure(matchWidthSpec, wrapHeightSpec)

                    val timelineTopParams = activity.binding.timelineTop
                    timelineTopParams.measure(wrapWidthSpec, wrapHeightSpec)

                    val timelineRefundedParams = activity.binding.timelineRefunded
                    timelineRefundedParams.measure(wrapWidthSpec, wrapHeightSpec)

                    val timelineMidBorderParams = activity.binding.timelineMidBorder
                    timelineMidBorderParams.measure(wrapWidthSpec, wrapHeightSpec)

                    val timelineDepositParams = activity.binding.timelineDeposit
                    timelineDepositParams.measure(wrapWidthSpec, wrapHeightSpec)

                    val timelineCardParams = activity.binding.timelineCard
                    timelineCardParams.measure(wrapWidthSpec, wrapHeightSpec)

                    val timelineBottomParams = activity.binding.timelineBottom
                    timelineBottomParams.measure(wrapWidthSpec, wrapHeightSpec)


                    // For example, a section of 200 with top 10, refunded 40, mid border 10 and
                    // bottom 10 gives 270. The deposit and card heights are added only when the
                    // payment state is not VOUCHER_REINSTATED, which includes a null order.
                    totalHeight = paymentExpandLayout.measuredHeight + timelineTopParams.measuredHeight +
                            timelineRefundedParams.measuredHeight + timelineMidBorderParams.measuredHeight +
                            timelineBottomParams.measuredHeight
                    if (activity.order?.paymentState != PaymentState.VOUCHER_REINSTATED) {
                        var i = timelineDepositParams.measuredHeight
                        totalHeight += i + timelineCardParams.measuredHeight
                    }
                    // The height is zeroed before showing, so the section does not appear at full
                    // size before the first frame.
                    paymentExpandLayout.layoutParams.height = 0
                    paymentExpandLayout.visibility = View.VISIBLE
                    val params = paymentExpandLayout.layoutParams as LinearLayout.LayoutParams
                    // There is no end listener here, so the section keeps the fixed pixel height
                    // reached at the end.
                    val heightAnimator = ValueAnimator.ofInt(0, totalHeight)
                    val animationTime = 1000
                    heightAnimator.addUpdateListener(
                        HeightAnimatorListener(
                            params, activity,
                            HeightAnimatorListener.EXPAND_ANIMATION
                        )
                    )
                    heightAnimator.duration = animationTime.toLong()
                    heightAnimator.start()
                    paymentStatusChevron.contentDescription = activity.context.getText(
                        R.string.order_status_reversal_expand_accessibility
                    )
                }
            }
        }
    }

    companion object {
        const val CLICK_ORDER_ID = 0
    }
}
