/*
 * Runs side effects on a LocationPickerOverlay or an ItemViewActivity, chosen by an integer mode
 * fixed at construction. Modes 0 to 2 reset overlay drawing state when the animation ends. Mode 3
 * starts a FomoCountdownTimer when the animation starts, then shows the bottom nav shadow and
 * animates the countdown container in when it ends.
 */
package animations

import android.animation.Animator
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import app.discover.view.DimensionUtils
import app.itemview.FomoCountdownTimer

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

import animation.DateFormatter

class OverlayAnimatorListener : Animator.AnimatorListener {
    /**
     * Typed as KeyEvent.Callback, which both targets implement, and cast back by mode in each
     * callback. The overlay constructor must therefore get 0, 1 or 2, since any other value
     * reaches the ItemViewActivity cast and throws.
     */
    private val target: KeyEvent.Callback
    private val mode : Int

    constructor(overlay: LocationPickerOverlay, mode: Int) {
        this.target = overlay
        this.mode = mode
    }

    // Modes 0..2 belong to the location picker overlay; mode 3 to the item view activity.
    constructor(activity: ItemViewActivity) {
        this.target = activity
        this.mode = 3
    }

    override fun onAnimationStart(animation: Animator) {
        when(mode){
            0 ->{
            }
            1 ->{
            }
            2 ->{
            }
            else ->{
                val activity = target as ItemViewActivity
                // Throws if the view model's item holds no value when the animation starts.
                val d = DateFormatter.millisUntil(activity.viewModel.item.value!!.purchaseEnd)
                val timer = FomoCountdownTimer(d, activity, 0)
                timer.start()
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when(mode){
            0 ->{
                val overlay = target as LocationPickerOverlay
                overlay.secondaryProgress = 0f
                overlay.drawHighlight = true
            }
            1 ->{
                val overlay = target as LocationPickerOverlay
                overlay.isChangingDistance = false
            }
            2 ->{
                val overlay = target as LocationPickerOverlay
                // Same reset as mode 0 except the highlight is turned off, ending the highlight
                // that the update listener's mode 2 forces on every frame.
                overlay.secondaryProgress = 0f
                overlay.drawHighlight = false
            }
            else ->{
                val activity = target as ItemViewActivity
                activity.binding.bottomNavShadow.visibility = View.VISIBLE
                activity.binding.countdownContainer
                    .animate()
                    .alpha(1f)
                    .translationXBy(DimensionUtils.dpToPx(26).toFloat())
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(500)
                    .start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
