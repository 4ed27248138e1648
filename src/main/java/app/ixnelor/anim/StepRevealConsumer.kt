/*
 * Finishes one onboarding step when an animation ends. Kind picks the step: 0 to 3 select the
 * second to fifth steps, and any other value selects the last. That step's dotted line, view and
 * label go to the activity's animateStep. The consumer then clears the activity's animating flag,
 * records position as the current step and registers a layout listener on the step's dotted
 * animation, which runs the visibility check.
 */
package app.ixnelor.anim

import android.animation.Animator
import app.databinding.IxneLorStepsBinding
import com.app.tgtg.activities.ixnelor.IxneLorActivity
import util.ActionConsumer

class StepRevealConsumer(
    private val activity: IxneLorActivity,
    private val binding: IxneLorStepsBinding,
    private val position: Int,
    private val kind: Int
) : ActionConsumer {

    override fun accept(any: Any?) {
        when (kind) {
            0 -> {
                // The argument is cast to Animator, so a non-Animator value throws
                // ClassCastException before any activity state changes.
                val animation = any as Animator
                val view = binding.secondStepDottedAnimation
                val background = binding.secondStepView
                val textView = binding.secondStepNumber
                activity.animateStep(view, background, textView)
                // animating is reset and currentStep is set to position here, inside the callback,
                // so both are updated before any later layout pass calls checkStepVisibility.
                activity.animating = false
                activity.currentStep = position
                // The number given to LayoutReadyListener changes nothing, since every kind calls
                // checkStepVisibility, which then runs on each layout pass while registered.
                binding.secondStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener( activity, 1)
                )
            }

            1 -> {
                val animation = any as Animator
                val view = binding.thirdStepDottedAnimation
                val background = binding.thirdStepView
                val textView = binding.thirdStepNumber
                activity.animateStep(view, background, textView)
                activity.animating = false
                activity.currentStep = position
                binding.thirdStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener( activity, 3)
                )
            }

            2 -> {
                val animation = any as Animator
                val view = binding.fourthStepDottedAnimation
                val background = binding.fourthStepView
                val textView = binding.fourthStepNumber
                activity.animateStep(view, background, textView)
                activity.animating = false
                activity.currentStep = position
                // Each call adds a new listener object, so revealing the same step twice leaves
                // two listeners on that observer.
                binding.fourthStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener( activity, 0)
                )
            }

            3 -> {
                val animation = any as Animator
                val view = binding.fifthStepDottedAnimation
                val background = binding.fifthStepView
                val textView = binding.fifthStepNumber
                activity.animateStep(view, background, textView)
                activity.animating = false
                activity.currentStep = position
                binding.fifthStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener( activity, 2)
                )
            }

            else -> {
                // The last step has no number view, so its positive button and read-more text fill
                // the background and text slots of animateStep.
                val animation = any as Animator
                val view = binding.lastStepDottedAnimation
                val background = binding.btnPositive
                val textView = binding.readMoreText
                activity.animateStep(view, background, textView)
                activity.animating = false
                activity.currentStep = position
                binding.lastStepDottedAnimation.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutReadyListener( activity, 4)
                )
            }
        }
    }
}
