package banner

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A main-screen tooltip's touch: any touch hides the tooltip. [consume] keeps the touch from the
 * views under it; [kind] tells the favourites tooltip (0) from the new-parcels one (1).
 */
class TooltipTouchListener(private val consume: Boolean, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            else -> {
                view.animate().cancel()
                view.visibility = View.GONE
            }
        }
        return consume
    }
}
