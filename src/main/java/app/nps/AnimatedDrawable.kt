package app.nps

import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of the NPS feedback field (kind 0): the field scrolls its own text, so the
 * pager around it is asked not to take the touch.
 */
class AnimatedDrawable(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
