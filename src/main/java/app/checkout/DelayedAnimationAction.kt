/*
 * Runs one deferred action chosen by `what`: it casts `target` to the matching screen object and
 * writes `value` into it as a step number, a peek height, a list index or a rating. The argument
 * given to accept is ignored, so all input comes from the constructor. TransitionAction uses it
 * with what = 0 as the end callback of a fade on EmbeddedCheckoutFragment.
 */
package app.checkout

import android.animation.ValueAnimator
import animations.BottomSheetHost
import app.discover3.AnimationUpdateDispatcher
import app.editprofile.CountryAdapter
import com.app.tgtg.activities.ixnelor.IxneLorActivity
import com.app.tgtg.customview.nps_rating_view.NpsRatingView
import util.ActionConsumer

/**
 * Callback that applies [value] to [target]; [what] selects the kind of target.
 */
public class DelayedAnimationAction(val target: Any?, val value: Int, val what: Int) : ActionConsumer {
    /**
     * Every branch uses an unchecked `as` cast, so a `target` of the wrong type for the given
     * `what` throws ClassCastException.
     */
    override fun accept(it: Any?) {
        when (what) {
            1 -> {
                val activity = target as IxneLorActivity
                activity.animating = false
                activity.currentStep = value
            }
            0 -> {
                val frag = target as EmbeddedCheckoutFragment
                frag.curStep = value
                // Reads the step back from the fragment, so the view model is told exactly the
                // value just stored.
                frag.viewModel.onStepChanged(frag.curStep)
            }
            2 -> {
                val host = target as BottomSheetHost
                // Animates from the sheet's current peek height to `value` over 200 ms.
                // `bottomSheetBehavior` must be non-null.
                ValueAnimator.ofInt(host.bottomSheetBehavior!!.getPeekHeight(), value).apply {
                    addUpdateListener(AnimationUpdateDispatcher(2, host))
                    duration = 200
                    start()
                }
            }
            3 -> {
                val adapter = target as CountryAdapter
                // `value` is an index into `countries`, and an index out of range throws; for
                // example, value 2 selects the third country's iso.
                adapter.selectedIso = adapter.countries[value].iso
                adapter.notifyDataSetChanged()
                // The save icon is shown only when the selected country has a non-null iso.
                adapter.saveIconVisibility.invoke(adapter.selectedIso != null)
            }
            else -> {
                // Any `what` outside 0 to 3 lands here, with `value` passed on as the closing
                // rating.
                val view = target as NpsRatingView
                view.isDismissing = false
                view.parentRatingCallback.onRatingClosed(value)
            }
        }
    }
}
