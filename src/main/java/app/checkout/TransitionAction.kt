/*
 * Runs an animation callback in which `what` selects one of two transitions. With what = 0 it
 * hides the current checkout view, fades the next one in over 200 ms and, once the fade ends, has
 * DelayedAnimationAction set the fragment's step to `value`. Any other `what` switches an NPS view
 * holder to the screen named by a ViewState.
 */
package app.checkout

import android.animation.Animator
import android.view.View
import animation.AnimatorCallbacks
import app.nps.NpsItem
import app.nps.NpsRatingViewHolder
import app.nps.ViewState
import util.ActionConsumer

public class TransitionAction(val target: Any?, val param1: Any?, val param2: Any?, val value: Int, val what: Int) : ActionConsumer {
    override fun accept(arg: Any?) {
        when (what) {
            0 -> {
                val curView = target as View
                val nextView = param1 as View
                val frag = param2 as EmbeddedCheckoutFragment
                val animator = arg as Animator
                curView.visibility = View.GONE
                // The next view starts fully transparent but visible, so animating alpha to 1
                // shows it fading in.
                nextView.alpha = 0f
                nextView.visibility = View.VISIBLE
                // Skipped when the fragment has no bottom sheet behavior.
                frag.bottomSheetBehavior?.setState(3)
                // Applies the new step once the fade-in has finished
                val listener = AnimatorCallbacks(null, null, 15)
                // Passes `value` on unchanged, so the step is committed only after the fade ends,
                // not when the views swap.
                listener.onEnd = DelayedAnimationAction(frag, value, 0)
                nextView.animate()
                    .alpha(1f)
                    .setDuration(200L)
                    .setListener(listener)
                    .start()
            }
            else -> {
                // In this branch target, param1 and param2 carry the destination state, the view
                // holder and the item.
                val destination = target as ViewState
                val holder = param1 as NpsRatingViewHolder
                val item = param2 as NpsItem
                val animator = arg as Animator
                when (destination) {
                    ViewState.ViewStateRating -> holder.showRating(item)
                    ViewState.ViewStateFeedback -> holder.showFeedback(item)
                    // Only the thank-you screen also receives `value`; the rating and feedback
                    // screens get just the item.
                    ViewState.ViewStateThankYou -> holder.showThankYou(item, value)
                }
            }
        }
    }
}
