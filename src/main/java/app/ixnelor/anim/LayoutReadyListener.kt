/*
 * Acts as a global-layout callback that forwards each layout pass to the activity's step
 * visibility check. The kind value selects a branch, but all five branches make the same call, so
 * kind never changes behavior.
 */
package app.ixnelor.anim

import android.view.ViewTreeObserver
import com.app.tgtg.activities.ixnelor.IxneLorActivity

/**
 * Calls checkStepVisibility on every global layout of the tree it is registered on.
 */
class LayoutReadyListener(
    private val activity: IxneLorActivity,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Nothing in this class unregisters itself, so the check runs on each layout pass for as long
     * as it stays registered.
     */
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                activity.checkStepVisibility()
            }

            1 -> {
                activity.checkStepVisibility()
            }

            2 -> {
                activity.checkStepVisibility()
            }

            3 -> {
                activity.checkStepVisibility()
            }

            else -> {
                activity.checkStepVisibility()
            }
        }
    }
}
