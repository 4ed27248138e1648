package motion

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Told of each step of a layout change: a MotionLayout transition frame, or a frame of an
 * ExpandableTextView opening (which passes no layout), so that what depends on the layout (the
 * marketplace page's FAQ impressions) is checked again.
 */
interface MotionLayoutListener {
    fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float)
}
