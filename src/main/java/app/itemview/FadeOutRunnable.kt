/*
 * Hides a layout in two stages: kind 0 starts the fade, and its end action reruns this class with
 * kind 1 to set the layout GONE.
 */
package app.itemview

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FadeOutRunnable(val layout: ConstraintLayout, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val animator = layout.animate()
                animator.duration = 400L
                animator.alpha(0f)
                animator.translationY(-40f)
                // The fade begins 3 s after start() and lasts 400 ms.
                animator.startDelay = 3000L
                animator.withEndAction(FadeOutRunnable(layout, 1))
                animator.start()
            }
            1 -> layout.visibility = View.GONE
            else -> layout.visibility = View.GONE
        }
    }
}
