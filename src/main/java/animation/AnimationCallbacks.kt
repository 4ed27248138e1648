package animation

import android.view.animation.Animation

internal class AnimationCallbacks(
    private val onStart: ((Animation) -> Unit)? = null,
    private var onEnd: ((Animation) -> Unit)? = null

): Animation.AnimationListener {

    private val onRepeat: ((Animation) -> Unit)? = null

    /**
     * The call shape the first commit's callers keep from a default-argument call: the last int is
     * the mask of the arguments left out (4: onRepeat, 5: onStart and onRepeat), so it is not read.
     * Any function of an Animation serves; its result is dropped.
     */
    constructor(onStart: ((Animation) -> Any?)?, onEnd: ((Animation) -> Any?)?, @Suppress("UNUSED_PARAMETER") defaults: Int) : this(
        onStart?.let { start -> { animation: Animation -> start(animation); Unit } },
        onEnd?.let { end -> { animation: Animation -> end(animation); Unit } }
    )

    override fun onAnimationEnd(animation: Animation) {

        onEnd?.invoke(animation)
        // onEnd is cleared after its first call, so a later end on a reused listener does nothing.
        onEnd = null
    }

    override fun onAnimationRepeat(animation: Animation) {

        onRepeat?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animation) {

        onStart?.invoke(animation)
    }
}
