/*
 * Receives a loaded Lottie composition and plays it in one of two views of an opt-in template
 * binding, chosen by caseId. Case 0 plays the composition in the user view. Any other case first
 * makes the generatorType view visible and attaches an animator listener before playback finishes.
 */
package app.order

import android.view.View
import animation.AnimatorCallbacks
import animations.ViewActionConsumer
import app.databinding.OptInTemplateBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieCompositionListener(
    private val statusBinding: OptInTemplateBinding,
    private val caseId: Int
) : LottieListener<LottieComposition> {
    override fun onResult(input: LottieComposition) {
        when(caseId){
            0->{
                input as LottieComposition
                statusBinding.apply {
                    (user as LottieAnimationView).apply {
                        setComposition(input)
                        playAnimation()
                    }
                }
            }
            else->{
                input as LottieComposition
                statusBinding.apply {
                    (generatorType as LottieAnimationView).apply {
                        // The view is made visible before playing, so the animation is not started
                        // on a hidden view.
                        visibility = View.VISIBLE
                        setComposition(input)
                        playAnimation()
                        // The listener wraps a ViewActionConsumer with case 6 aimed at this same
                        // view, so it reacts to this animation's events.
                        addAnimatorListener(AnimatorCallbacks(null, ViewActionConsumer(caseId = 6,target=generatorType)))
                    }
                }
            }
        }

    }
}
