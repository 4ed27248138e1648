package animation

import android.animation.Animator
import app.banner.ViewVisibilityConsumer
import consumer.ActionConsumer

class AnimatorCallbacks(
    onStart: ViewVisibilityConsumer? = null,
    onEnd: ActionConsumer? = null
): Animator.AnimatorListener {

    /**
     * The form the callers write with a trailing mask of defaulted parameters (the compiled shape
     * of a defaulted constructor call): the parameters it marks are null, as the ones given here.
     */
    constructor(onStart: ViewVisibilityConsumer?, onEnd: ActionConsumer?, defaults: Int) : this(onStart, onEnd)

    var onStart: ActionConsumer?
    var onEnd: ActionConsumer?
    var onCancel: ActionConsumer?
    var onRepeat: ActionConsumer?

    init {

        this.onStart = onStart
        this.onEnd = onEnd
        this.onCancel = null
        this.onRepeat = null
    }

    /**
     * Animator calls onAnimationEnd after a cancel, so onEnd still runs for a cancelled animation.
     */
    override fun onAnimationCancel(animation: Animator) {

        onCancel?.accept(animation)
    }

    override fun onAnimationEnd(animation: Animator) {

        onEnd?.accept(animation)
        // Clearing onEnd makes it run at most once per listener instance, even across reuse.
        onEnd = null
    }

    override fun onAnimationRepeat(animation: Animator) {

        onRepeat?.accept(animation)
    }

    override fun onAnimationStart(animation: Animator) {

        onStart?.accept(animation)
    }
}
