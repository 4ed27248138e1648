/*
 * One listener serves several animators; type picks how subject and extra are cast and what each
 * frame changes. Type 0 redraws a parent, type 1 translates a view by a Float, and every other
 * type writes an Int animated value into layout params as a height. A subject or extra not
 * matching the type throws ClassCastException on the first frame.
 */
package app.view.walk

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.adapters.RememberCache
import adapters.RememberEntry
import app.databinding.CenterPanelBinding
import app.model.mapping.OrderOverviewModule
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.braze.ui.inappmessage.listeners.SwipeDismissTouchListener

// Shared update listener; type selects which view is animated and how the animated value is applied
class AnimationUpdateListener(
    val subject: Any,
    val type: Int,
    val extra: Any?
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                val holderItem = subject as RememberCache
                val payloadItem = holderItem.entry as RememberEntry
                val parentOf = payloadItem.container.parent as View
                // The animated value is unused; each frame only makes the container's parent
                // redraw.
                parentOf.invalidate()
            }
            1 -> {
                val activity = subject as ItemViewActivity
                val valueAnimator = extra as ValueAnimator
                // The Float comes from the animator held in extra; a value of 120f puts
                // bottomStatus 120 pixels below its laid-out spot.
                activity.binding.bottomStatus.translationY = valueAnimator.animatedValue as Float
            }
            2 -> {
                val params = subject as LinearLayout.LayoutParams
                val bindingCenterPanel = extra as CenterPanelBinding
                params.height = animator.animatedValue as Int
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                // Reassigning the params makes the view request a new layout, so an animator
                // running from 0 to 300 grows the panel from 0 to 300 pixels.
                bindingCenterPanel.paymentStatusLayout.layoutParams = params
            }
            3 -> {
                val params = subject as LinearLayout.LayoutParams
                val orderActivity = extra as ManufacturerOrderActivity
                params.height = animator.animatedValue as Int
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                orderActivity.binding.centerPanel.paymentStatusLayout.layoutParams = params
            }
            4 -> {
                val params = subject as LinearLayout.LayoutParams
                val content = extra as OrderOverviewModule
                params.height = animator.animatedValue as Int
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                // Same steps as type 2, applied to the expandable container.
                content.binding.expandableContainer.layoutParams = params
            }
            else -> {
                // Every type other than 0 to 4 lands here.
                // Braze's dismiss step (a private lambda): the dismissed view takes the animated
                // height; the view is the listener's private mView, reached by reflection.
                val params = extra as ViewGroup.LayoutParams
                params.height = animator.animatedValue as Int
                val viewField = SwipeDismissTouchListener::class.java.getDeclaredField("mView")
                // The field is private, so access must be enabled before get, which otherwise
                // throws IllegalAccessException.
                viewField.isAccessible = true
                (viewField.get(subject as SwipeDismissTouchListener) as View).layoutParams = params
            }
        }
    }
}
