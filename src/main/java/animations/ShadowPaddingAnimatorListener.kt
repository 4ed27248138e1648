/*
 * On every animation frame, applies the animator's current Int value as a bottom inset in three
 * places. These are the map view's padding, the shadow image's margin and the picker overlay's
 * padding, which keeps the three aligned.
 */
package animations

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class ShadowPaddingAnimatorListener(
    private val fragment: BottomSheetHost,
    private val animator: ValueAnimator,
    private val shadowParams: ViewGroup.MarginLayoutParams
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        this.fragment.mapView.setPadding(0, 0, 0, this.animator.animatedValue as Int)
        // The margin is changed on the shared params object, which is then assigned back to the
        // shadow image so the view picks up the new margin.
        this.shadowParams.setMargins(0, 0, 0, this.animator.animatedValue as Int)
        (this.fragment.binding.user as ImageView).layoutParams = this.shadowParams
        (this.fragment.binding.crashed as LocationPickerOverlay).setPadding(0, 0, 0, this.animator.animatedValue as Int)
    }
}
