/*
 * Runs when a slide-out ends: it hides the view, then moves it back by delta in a zero-length
 * animation, undoing the earlier slide.
 */
package app.nps

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import functions.ActionConsumer

class ViewSlideOutConsumer(val view: View, delta: Float) : ActionConsumer {
    private val delta = delta

    override fun accept(param: Any?) {
        view.clearAnimation()
        view.visibility = View.GONE
        view.animate().translationXBy(this.delta).setDuration(0)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }
}
