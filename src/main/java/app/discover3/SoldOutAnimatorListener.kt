/*
 * Makes the sold-out favourite view visible as the height animation starts, but only when it began
 * hidden; the other animation callbacks do nothing.
 */
package app.discover3

import android.animation.Animator
import android.view.View

import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutAnimatorListener(val view: SoldOutStateModuleView, val visibleOnStart: Boolean): Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {
        if (!visibleOnStart) view.binding.clSoldOutFavView.visibility = View.VISIBLE
    }
}
