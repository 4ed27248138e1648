package app.menu

import android.app.Activity
import android.view.MenuItem

/** Shows or hides the manufacturer tab item; posted to the activity's UI thread. */
class ManufacturerItemsRunnable(
    private val item: MenuItem,
    private val activity: Activity,
    private val show: Boolean,
) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            item.isVisible = show
        }
    }
}
