/*
 * Runs one of two reveal actions when an animation callback delivers its Animator, casting the
 * untyped constructor arguments according to kind. Kind 0 fades two views to full opacity while
 * lifting each by 10 dp over 300 ms. Any other kind sets up the order bottom sheet: click handlers
 * on the banner's close icon and the order id, a hidden tap-to-collect view and a shortened id. It
 * then fades in the info view and the redeemer and registers a layout listener on the redeemer.
 */
package app.ixnelor.anim

import android.animation.Animator
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import animation.AnimatorCallbacks
import app.banner.ClickActionHandler
import app.databinding.LoyaltyCardBannerBinding
import app.discover.view.DimensionUtils
import app.order.OrderActionHandler
import app.order.OrderLayoutListener
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import app.ui.ViewUtils
import util.ActionConsumer

class OrderSheetRevealConsumer(
    private val target: Any?,
    private val host: KeyEvent.Callback,
    private val payload: Any?,
    private val kind: Int
) : ActionConsumer {

    override fun accept(any: Any?) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if the arguments do not match the kind, for
                // example a non-View target with kind 0.
                var view = target as View
                var background = host as View
                var parent1 = payload as Animator.AnimatorListener
                val animation = any as Animator

                // Fade both views in while sliding them up
                val heightPx = DimensionUtils.dpToPx(10)
                view.animate().alpha(1.toFloat()).translationYBy((-heightPx).toFloat()).setDuration(300)
                    .setListener(AnimatorCallbacks().apply { onCancel = AnimationEndListener() })
                val heightPx1 = DimensionUtils.dpToPx(10)
                // The caller's listener is attached only to this second animation, so its
                // callbacks follow the secondary view, not the first.
                background.animate().alpha(1.toFloat()).translationYBy((-heightPx1).toFloat()).setDuration(
                    300
                ).setListener(parent1)
            }

            else -> {
                // Here target must be the banner binding, host the OrderActivity and payload the
                // order id string.
                var view = target as LoyaltyCardBannerBinding
                var itemRealmItem = host as OrderActivity
                val adapterPosition = payload as String
                val animation = any as Animator

                val closeIcon = view.closeIcon as ImageView
                ViewUtils.setOnClick(closeIcon, OrderActionHandler(itemRealmItem, 7))
                var textView2 = itemRealmItem.binding.orderBottomSheet.bigOrderIdRedeem
                var inflater = itemRealmItem

                ViewUtils.setOnClick(textView2, ClickActionHandler(adapterPosition, 1, inflater))
                (itemRealmItem.binding.orderBottomSheet.tapToCollectView as LinearLayout).setVisibility(View.GONE)
                // Only the last four characters of the order id are shown
                val adjustedOrderId = if (adapterPosition.length > 4) {
                    // For example, 1234567 becomes 4567, and ids of four characters or fewer are
                    // shown unchanged.
                    adapterPosition.substring(adapterPosition.length - 4)
                } else {
                    adapterPosition
                }
                textView2.setText(adjustedOrderId)
                var redeemContainer = itemRealmItem.binding.orderBottomSheet.orderInfoView as RelativeLayout
                // Alpha is zeroed before the view is made visible, so it does not show at full
                // opacity before the 250 ms fade begins.
                redeemContainer.setAlpha(0.0.toFloat())
                redeemContainer.setVisibility(View.VISIBLE)
                redeemContainer.animate().alpha(1.toFloat()).setDuration(250).start()
                var orderRedeemer = itemRealmItem.binding.orderBottomSheet.orderRedeemer as OrderRedeemer
                orderRedeemer.setAlpha(0.0.toFloat())
                orderRedeemer.setVisibility(View.VISIBLE)
                orderRedeemer.animate().alpha(1.toFloat()).setDuration(250).start()
                // The redeemer's listener is added only after both fades start, so the layout it
                // observes already has the view visible.
                orderRedeemer.viewTreeObserver.addOnGlobalLayoutListener(OrderLayoutListener(orderRedeemer, itemRealmItem, 1))
            }
        }
    }
}
