package app.checkout3;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * A MotionLayout transition listener in the argument order its implementers declare (the
 * marketplace page's FAQ listener): started(startId, layout), completed(layout, startId, endId).
 * MotionLayout's own calls are handed to those; triggers are ignored.
 */
public interface MotionTransitionListener extends MotionLayout.TransitionListener {
    void onTransitionStarted(int startId, MotionLayout motionLayout);

    void onTransitionCompleted(MotionLayout motionLayout, int startId, int endId);

    @Override
    default void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        onTransitionStarted(startId, motionLayout);
    }

    @Override
    default void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        onTransitionCompleted(motionLayout, motionLayout.getStartState(), currentId);
    }

    @Override
    default void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
