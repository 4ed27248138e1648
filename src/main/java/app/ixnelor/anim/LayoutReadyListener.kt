package app.ixnelor.anim

import android.view.ViewTreeObserver
import com.app.tgtg.activities.ixnelor.IxneLorActivity

/**
 * Calls onStepLaidOut on every global layout of the tree it is registered on.
 */
class LayoutReadyListener(
    private val activity: IxneLorActivity,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Every branch does the same, so kind has no effect.
        when (kind) {
            0 -> {
                activity.onStepLaidOut()
            }

            1 -> {
                activity.onStepLaidOut()
            }

            2 -> {
                activity.onStepLaidOut()
            }

            3 -> {
                activity.onStepLaidOut()
            }

            else -> {
                activity.onStepLaidOut()
            }
        }
    }
}
