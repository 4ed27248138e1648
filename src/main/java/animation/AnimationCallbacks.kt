package animation

import android.view.animation.Animation

internal class AnimationCallbacks(
    private val onStart: ((Animation) -> Unit)? = null,
    private var onEnd: ((Animation) -> Unit)? = null

): Animation.AnimationListener {

    private val onRepeat: ((Animation) -> Unit)? = null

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
