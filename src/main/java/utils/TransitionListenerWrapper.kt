package utils

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A MotionLayout transition listener made of two callbacks: [onCompleted] gets the layout and the
 * state it reached, [onStarted] the layout and the state it leaves. Frames and triggers are
 * ignored.
 */
class TransitionListenerWrapper(
    val onCompleted: (Any, Any) -> Unit,
    val onStarted: (Any, Any) -> Unit
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
        onStarted(motionLayout, startId)
    }

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        onCompleted(motionLayout, currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
