/*
 * Runs the staged entrance of the phone prompt as callbacks on animator events, with `mode`
 * choosing the stage. Stage 0 fades in the buttons and hint and caps the logo animation at half
 * its progress. It also fades in and scales the input row, and attaches a fresh
 * `AnimatorCallbacks` whose end callback is a stage-1 instance of this class. Stage 1 makes both
 * phone fields focusable and schedules two follow-up tasks on the main thread. Each stage then
 * detaches the callbacks it was given from the animator that fired, so stage 1 only runs after
 * stage 0's scale-in finishes.
 */
package drarefen

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import animation.AnimatorCallbacks
import app.adapters.TaskRunnable
import app.databinding.PhoneLoginBaseBinding
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import common.DemographicsConstants
import functional.ActionConsumer

class DrareFenAnimationListener(
    private val binding: PhoneLoginBaseBinding,
    private val animationListener: AnimatorCallbacks,
    private val fragment: DrareFenFragment,
    private val mode: Int,
) : ActionConsumer {
    override fun accept(obj: Any?) {
        when (mode) {
            0 -> {
                val it = obj as Animator
                val noResultCode = DrareFenFragment.NO_RESULT_CODE
                // The buttons and hint share an 800 ms delay and an 800 ms fade, so all three
                // reach full opacity together about 1600 ms after this call.
                binding.negativeButton.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.positiveButton.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.hintText.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.logoAnimation.setMaxProgress(0.5f)
                // This instance is passed into its own stage-1 consumer so that stage can remove
                // it from the scale animator once the scale-in ends.
                val scaleListener =
                    AnimatorCallbacks()
                binding.inputLayout.animate().alpha(1f).setDuration(200).setStartDelay(200).start()
                binding.inputLayout.animate()
                    .scaleX(1f)
                    .setDuration(400)
                    .setListener(scaleListener.apply {
                        // Once the input row has scaled in, continue with mode 1
                        onEnd = DrareFenAnimationListener(
                            binding,
                            scaleListener,
                            fragment,
                            1,
                        )
                    }).start()
                // Detaching here keeps this stage from running again if the same animator fires
                // another event later.
                it.removeListener(animationListener)
            }

            else -> {
                val it = obj as Animator
                val noResultCode = DrareFenFragment.NO_RESULT_CODE
                // Focus is enabled only here, after the input row has finished scaling in.
                binding.phonePrefixInput.isFocusable = true
                binding.phonePrefixInput.isFocusableInTouchMode = true
                binding.phoneNumberInput.isFocusable = true
                binding.phoneNumberInput.isFocusableInTouchMode = true
                // Both tasks run on the main thread, so they may touch the views. The one posted
                // second, at 200 ms, runs before the 500 ms one.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(TaskRunnable(binding, 23, fragment), 500)
                handler.postDelayed(DemographicsConstants(1, binding), 200)
                it.removeListener(animationListener)
            }
        }
    }
}
