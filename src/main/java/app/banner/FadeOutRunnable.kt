package app.banner

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A runnable that fades out a ConstraintLayout after a 3 second delay.
 *
 * @param view The ConstraintLayout to fade out
 * @param animDuration Duration of the fade animation in milliseconds
 */
class FadeOutRunnable(
    private val view: View,
    private val animDuration: Long
) : Runnable {

    /**
     * Fades the view out while moving it up, then hides it.
     */
    override fun run() {
        val animator = view.animate()
        animator.setDuration(animDuration)
        animator.alpha(0f)
        // Moves the view up 40 px while it fades.
        animator.translationY(-40f)
        // The fade begins 3 s after run(). The view is hidden after 3,000 ms plus animDuration.
        animator.setStartDelay(3_000)
        animator.withEndAction { view.visibility = View.GONE }
        animator.start()
    }
}
