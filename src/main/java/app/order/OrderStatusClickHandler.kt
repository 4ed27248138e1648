/*
 * Reacts to clicks on the order status section of ManufacturerOrderActivity, with the action fixed
 * by the mode given at construction. Cancelling goes ahead only for an active order, and depending
 * on network availability it shows either a toast or a confirmation popup. The reversal info popup
 * takes its strings from DateFormatter.hasBankDaysPassed, applied to the order's expected bank
 * days and its cancel-or-refund time. Expanding and collapsing share the icon rotation and pick a
 * direction from the payment status layout's current visibility. The expand target height is
 * summed from fresh measure passes of that layout and its children.
 */
package app.order

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import animation.AnimatorCallbacks
import animation.DateFormatter
import animations.ViewActionConsumer
import app.checkout3.ConfirmPopupBuilder
import app.discover.view.DimensionUtils
import app.view.walk.AnimationUpdateListener
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState

/**
 * Click action on the order status screen. [mode] 0 cancels the order, 1 shows the
 * reversal info popup and any other value expands or collapses the payment status section.
 */
class OrderStatusClickHandler(
    private val activity: ManufacturerOrderActivity,
    private val order: Order,
    private val mode: Int = 0,
) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        when (mode) {
            0 -> {
                // A click on an order in any other state does nothing, so cancelling is offered
                // only while the state is ACTIVE.
                if (order.state != OrderState.ACTIVE) return

                // Without a connection only a long toast appears and the cancel popup is never
                // built.
                if (!checkInternetAvailability()) {
                    showConfirmationDialogWithoutInternetConnection()
                } else {
                    showConfirmationDialogForCancelOrder()
                }
            }
            1 -> {
                showOrderStatusReversalInfoPopup(order)
            }
            else -> {
                rotateOrderReversalIcon()
                // A VISIBLE section animates down to height 0; GONE or INVISIBLE expands. The icon
                // turns 180 degrees on every click, so two clicks bring it back to its starting
                // angle.
                if (activity.binding.inclOrderStatus.paymentStatusLayout.visibility == View.VISIBLE) {
                    slideDownOrderReversalList()
                } else {
                    slideUpOrderReversalList()
                }
            }
        }
    }

    /**
     * Checks whether the device is connected to the internet.
     *
     * @return true if there is an active internet connection, false otherwise
     */
    private fun checkInternetAvailability(): Boolean = DimensionUtils.isNetworkAvailable(activity)

    /**
     * Shows a toast telling that no internet connection exists.
     */
    private fun showConfirmationDialogWithoutInternetConnection() {
        Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_LONG).show()
    }

    /**
     * Displays the confirmation dialog for canceling an order.
     */
    private fun showConfirmationDialogForCancelOrder() {
        ConfirmPopupBuilder(activity).apply {
            setTitleRes(R.string.cancel_order_popup_title)
            setPositiveTextRes(R.string.cancel_order_popup_positive_btn)
            setPositiveBackgroundRes(R.drawable.button_primary_warning_bg_states)
            // The positive button runs a ManufacturerOrderSupplier built with the activity and 3;
            // the negative button gets text only.
            onPositiveClick = ManufacturerOrderSupplier(this@OrderStatusClickHandler.activity, 3)
            setNegativeTextRes(R.string.cancel_order_popup_negative_btn)
            show()
        }
    }

    private fun showOrderStatusReversalInfoPopup(order: Order) {
        // One boolean picks both the title and the message, so the after-completed and
        // before-completed strings are never mixed.
        val reversalData = DateFormatter.hasBankDaysPassed(order.expectedBankDays, order.cancelledOrRefundedAtUtc)
        val title = if (reversalData) R.string.order_status_reversal_info_popup_after_completed_title else R.string.order_status_reversal_info_popup_before_completed_title
        val message = if (reversalData) R.string.order_status_reversal_info_popup_after_completed_msg else R.string.order_status_reversal_info_popup_before_completed_msg
        ConfirmPopupBuilder(activity).apply {
            setTitleRes(title)
            setDescriptionRes(message)
            setPositiveTextRes(R.string.order_status_reversal_info_popup_close_btn)
            show()
        }
    }

    private fun rotateOrderReversalIcon() {
        // rotationBy adds to the current angle rather than setting a fixed one, so each click
        // turns the icon another half turn over 500 ms.
        activity.binding.inclOrderStatus.expandIcon.animate()
            .rotationBy(180f)
            .setDuration(500)
            .start()
    }

    private fun slideDownOrderReversalList() {
        val targetLayoutParams = activity.binding.inclOrderStatus.paymentStatusLayout.layoutParams as LinearLayout.LayoutParams
        // The collapse starts from measuredHeight as left by the last measure pass and reaches 0
        // over 1000 ms, twice the icon's 500 ms.
        val expandAnimator = ValueAnimator.ofInt(activity.binding.inclOrderStatus.paymentStatusLayout.measuredHeight, 0)
        expandAnimator.addUpdateListener(AnimationUpdateListener(targetLayoutParams, 3, activity))
        val animatorCallbacks = AnimatorCallbacks()
        // Only the collapse path registers an end callback; the expand path has none.
        animatorCallbacks.onEnd = ViewActionConsumer(4, activity)
        expandAnimator.addListener(animatorCallbacks)
        expandAnimator.duration = 1000
        expandAnimator.start()
        activity.binding.inclOrderStatus.expandIcon.contentDescription = activity.getText(R.string.order_status_reversal_collapse_accessibility)
    }

    private fun slideUpOrderReversalList() {
        val targetHeight = calculateTargetHeight()
        // Height is zeroed before the section becomes VISIBLE, so it does not show at full size
        // before the animator starts growing it.
        activity.binding.inclOrderStatus.paymentStatusLayout.layoutParams.height = 0
        activity.binding.inclOrderStatus.paymentStatusLayout.visibility = View.VISIBLE
        val targetLayoutParams = activity.binding.inclOrderStatus.paymentStatusLayout.layoutParams as LinearLayout.LayoutParams
        // The height grows from 0 to the summed target, for example 0 to 580 px using the figures
        // traced in calculateTargetHeight.
        val expandAnimator = ValueAnimator.ofInt(0, targetHeight)
        expandAnimator.addUpdateListener(
            AnimationUpdateListener(
                targetLayoutParams,
                2,
                activity.binding.inclOrderStatus
            )
        )

        expandAnimator.duration = 1000
        expandAnimator.start()
        activity.binding.inclOrderStatus.expandIcon.contentDescription = activity.getText(R.string.order_status_reversal_expand_accessibility)
    }

    // Full height of the payment status section; the refund info rows are left out for a reinstated voucher
    private fun calculateTargetHeight(): Int = with(activity.binding.inclOrderStatus) {
        // The width comes from the parent, so the parent needs to have been laid out already; a
        // width of 0 would squeeze the wrapped children.
        val parentWidth = (paymentStatusLayout.parent as ViewGroup).width
        val matchWidthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        val wrapWidthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
        val wrapHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // The layout is measured at exactly the parent width and each child at most that width,
        // with unconstrained height so each reports its full wrapped height.
        paymentStatusLayout.measure(matchWidthSpec, wrapHeightSpec)
        paymentStatusTitle.measure(wrapWidthSpec, wrapHeightSpec)
        paymentStatusDescription.measure(wrapWidthSpec, wrapHeightSpec)
        paymentStatusDetails.measure(wrapWidthSpec, wrapHeightSpec)
        refundInfoLabel.measure(wrapWidthSpec, wrapHeightSpec)
        refundInfoText.measure(wrapWidthSpec, wrapHeightSpec)
        paymentStatusFooter.measure(wrapWidthSpec, wrapHeightSpec)
        // The container's own measured height is added to its children's heights. For example,
        // layout 300, title 40, description 60, details 80 and footer 30 come to 510; adding label
        // 20 and text 50 gives 580.
        paymentStatusLayout.measuredHeight +
            paymentStatusTitle.measuredHeight +
            paymentStatusDescription.measuredHeight +
            paymentStatusDetails.measuredHeight +
            paymentStatusFooter.measuredHeight +
            ((refundInfoLabel.measuredHeight + refundInfoText.measuredHeight).takeIf {
                // takeIf returns null for VOUCHER_REINSTATED and the elvis turns that into 0, so
                // in the example the result stays 510.
                order.paymentState != PaymentState.VOUCHER_REINSTATED
            } ?: 0)
    }
}
