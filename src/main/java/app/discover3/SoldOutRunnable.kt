/*
 * Resizes the sold-out card in two passes: orientation 0 reposts a copy with orientation 1 to the
 * UI thread, and that pass animates the card container's height.
 */
package app.discover3

import android.animation.ValueAnimator

import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

import utils.findActivity
import app.discover.view.dpToPx as toPx

class SoldOutRunnable(val view: SoldOutStateModuleView, val visibleOnStart: Boolean, val orentation: Int): Runnable {
    override fun run() {
    when (orentation) {
        // If no activity is found from the view's context, the copy is never posted and no
        // animation runs.
        0 -> view.getContext().findActivity()?.runOnUiThread(SoldOutRunnable(view, visibleOnStart, 1))
        else -> {
            view.binding.clSoldOutFavView.requestLayout()
            ValueAnimator.ofInt(
                view.binding.cardContainer.height,
                if (visibleOnStart) view.binding.cardContainer.height - 62.toPx() else view.binding.cardContainer.height + 62.toPx()
            ).apply {
                addUpdateListener(AnimationUpdateDispatcher(1, view))
                addListener(SoldOutAnimatorListener(view, visibleOnStart))
                // Shrinking waits 250 ms and growing 100 ms, and both then run for 250 ms.
                startDelay = if (visibleOnStart) 250L else 100L
                duration = 250L
                start()
            }
        }
    }
    }
}
