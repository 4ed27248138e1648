/*
 * Case 0 fades the message bar to transparent and lifts it 20 pixels over 200 ms, after a 3-second
 * delay. When the animation ends, a new case-1 instance hides the view.
 */
package app.checkout3

import android.view.View
import com.app.tgtg.customview.MessageBarView

class MessageBarAnimator(val view: MessageBarView, val case: Int) : Runnable {

    override fun run() {
        when (case) {
            0 -> {
                val animate = view.animate()
                animate.run {
                    duration = 200
                    alpha(0f)
                    translationY(-20f)
                    startDelay = 3000
                }
                animate.withEndAction(
                    MessageBarAnimator(
                        view, 1
                    )
                )
                animate.start()
            }
            else -> {
                // INVISIBLE hides the bar but keeps its layout space.
                view.visibility = View.INVISIBLE
            }
        }
    }

}
