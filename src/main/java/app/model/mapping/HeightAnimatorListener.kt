/*
 * Drives the height of the payment status layout from an integer ValueAnimator: each frame writes
 * the animated value into the held LinearLayout params as the height, keeps the width at
 * MATCH_PARENT and reassigns the params so the layout is redone.
 */
package app.model.mapping

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.LinearLayout

internal class HeightAnimatorListener(
    private val lp: LinearLayout.LayoutParams, private val orderStatusView: OrderStatusView,
    private val animationType: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both types take the same steps; the direction comes only from the animator's start and
        // end values.
        when (animationType) {
            EXPAND_ANIMATION -> {
                val widthInValueAnimator = animator.animatedValue as Int
                lp.height = widthInValueAnimator
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                orderStatusView.binding.paymentStatusLayout.layoutParams = lp
            }
            else -> {
                val widthInValueAnimator = animator.animatedValue as Int
                lp.height = widthInValueAnimator
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                orderStatusView.binding.paymentStatusLayout.layoutParams = lp
            }
        }
    }

    companion object {
        const val EXPAND_ANIMATION = 0

        const val COLLAPSE_ANIMATION = 1
    }
}
