/*
 * Runs the entry animation of the post-purchase email prompt in two chained stages, each triggered
 * as an animator callback. Stage 0 fades in the buttons and hint, then fades and scales the email
 * field, and it attaches a stage 1 consumer to the end of that scale. Stage 1 schedules two
 * delayed follow-up tasks. Each stage then removes its own listener from the animator that fired
 * it.
 */
package app.postpurchase.email

import android.animation.Animator
import android.os.Handler
import animation.AnimatorCallbacks
import app.adapters.TaskRunnable
import app.databinding.EmailInputBindingBase
import app.util.ActionConsumer
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment

class EmailPromptAnimationConsumer private constructor(
    private val variant: Int,
    private val listener: AnimatorCallbacks,
    private val binding: EmailInputBindingBase,
    private val fragment: EmailPromptFragment
) : ActionConsumer {

    /**
     * The two public constructors differ only in parameter order, and that order selects variant 0
     * or 1.
     */
    constructor(
        binding: EmailInputBindingBase,
        listener: AnimatorCallbacks,
        fragment: EmailPromptFragment
    ) : this(0, listener, binding, fragment)

    constructor(
        listener: AnimatorCallbacks,
        binding: EmailInputBindingBase,
        fragment: EmailPromptFragment
    ) : this(1, listener, binding, fragment)

    override fun accept(value: Any?) {
        when (variant) {
            0 -> {
                val it = value as Animator
                binding.negativeButton.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.positiveButton.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.hintText.animate().alpha(1f).setDuration(800).setStartDelay(800).start()
                binding.logoView.setMaxProgress(0.5f)
                val callback = AnimatorCallbacks()
                val email = binding.etEmail

                email.animate().alpha(1f).setDuration(200).setStartDelay(200.toLong()).start()
                // The new callback's onEnd is built with the listener-first constructor, so it is
                // a variant 1 consumer that holds this new callback as its listener.
                email.animate().scaleX(1f).setDuration(400).setListener(callback.apply {
                        onEnd = EmailPromptAnimationConsumer(callback, binding, fragment)
                    }).start()

                it.removeListener(listener)
            }

            else -> {
                val it = value as Animator

                Handler().run {
                    // The qualified this is needed because inside run the receiver is the Handler.
                    // Both tasks go to the calling thread's looper, and the 200ms one runs before
                    // the 500ms one.
                    postDelayed(TaskRunnable(binding, 22, this@EmailPromptAnimationConsumer.fragment), 500)
                    postDelayed(androidx.activity.b_2(28, binding), 200)
                }

                it.removeListener(listener)
            }
        }
    }
}
