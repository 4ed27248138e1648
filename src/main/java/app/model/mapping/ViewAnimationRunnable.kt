/*
 * Runs one of two animations on an order overview module: it either shrinks the expandable
 * container or fades in a revealed view.
 */
package app.model.mapping

import android.view.View
import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.discover.view.DimensionUtils
import app.view.walk.AnimationUpdateListener

class ViewAnimationRunnable(
    val owner: OrderOverviewModule,
    val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Heights come from layout, so this must run after the views are measured. The
                // target drops the collapsible section and adds 8dp. For example, a 400px
                // container with a 250px section and 8dp as 16px animates from 400 to 166 over 300
                // ms.
                val binding = owner.binding
                val height = binding.expandableContainer.height
                val container = binding.expandableContainer
                val heightDifference = container.height - binding.collapsibleSection.height
                val animator = ValueAnimator.ofInt(height, DimensionUtils.dpToPx(8) + heightDifference)
                val layoutParams = container.layoutParams as LinearLayout.LayoutParams
                animator.addUpdateListener(AnimationUpdateListener(layoutParams, 4, owner))
                animator.setDuration(300L)
                animator.start()
            }
            else -> {
                val view = owner.binding.revealedView
                // Alpha is zeroed before the view becomes visible, so it never shows at full
                // opacity first. The property animator starts without an explicit start call.
                view.setAlpha(0.0f)
                view.setVisibility(View.VISIBLE)
                view.animate().alpha(1.0f).setDuration(600L)
                return
            }
        }
    }
}
