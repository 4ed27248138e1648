/*
 * Plays a loaded Lottie composition on the dotted-line view, then passes the finishing Animator to
 * an OrderSheetRevealConsumer of kind 0. That consumer fades and lifts the primary and secondary
 * views and hands the given listener on to the secondary view's animation.
 */
package app.ixnelor.anim

import android.view.View
import android.widget.TextView
import animation.AnimatorCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class DottedLineCompositionLoader(
    private val dottedLineView: LottieAnimationView,
    private val primaryView: View,
    private val secondaryView: TextView,
    private val animationListener: AnimatorCallbacks
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        dottedLineView.setComposition(composition)
        // A repeat count of 0 plays the line once, so the end callback fires a single time.
        dottedLineView.setRepeatCount(0)
        dottedLineView.playAnimation()

        // Once the dotted line has been drawn, reveal the step's views
        dottedLineView.addAnimatorListener(
            AnimatorCallbacks(
                onEnd = OrderSheetRevealConsumer(
                    primaryView, 
                    secondaryView, 
                    animationListener, 
                    0
                )
            )
        )
    }
}
