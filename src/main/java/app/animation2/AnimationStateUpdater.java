/*
 * Redraws the drawable only when its progress animation moves into or out of the finished state,
 * and keeps the last seen state on the shared AnimatedDrawable.
 */
package app.animation2;

import app.animation.ProgressCallback;

public final class AnimationStateUpdater implements ProgressCallback {
    public final AnimatedDrawable state;

    @Override
    public final void onAnimationUpdate() {
        boolean fullProgress;
        if (state.progressAnimation.getProgress() == 1.0f) {
            fullProgress = true;
        } else {
            fullProgress = false;
        }
        // Comparing against the stored flag means ordinary frames cause no redraw. Only a change
        // to or from exactly 1.0 invalidates the drawable.
        if (fullProgress != state.fullProgress) {
            state.fullProgress = fullProgress;
            state.drawable.invalidateSelf();
        }
    }

    public AnimationStateUpdater(AnimatedDrawable state) {
        this.state = state;
    }
}
