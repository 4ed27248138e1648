/*
 * Copies each frame's animated value into the overlay's animationProgress and requests a redraw;
 * modes 2 and above also force drawHighlight on every frame.
 */
package animations

import android.animation.ValueAnimator

import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayAnimatorUpdateListener(
    private val overlay: LocationPickerOverlay,
    private val animator: ValueAnimator,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode){
            0 ->{
                // Reads the stored animator rather than the callback argument and casts its value
                // to Float, so the animator must produce floats or this throws.
                overlay.animationProgress = (animator.animatedValue as Float)
                overlay.invalidate()
            }
            1 ->{
                overlay.animationProgress = (animator.animatedValue as Float)
                overlay.invalidate()
            }
            2 ->{
                overlay.animationProgress = (animator.animatedValue as Float)
                overlay.drawHighlight = true
                overlay.invalidate()
            }
            else -> {
                overlay.animationProgress = (animator.animatedValue as Float)
                overlay.drawHighlight = true
                overlay.invalidate()
            }
        }
    }
}
