package payment

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Shows or hides the status and navigation bars of the activity's window (kind 1, the item
 * page's, the only one the code makes).
 */
class ActivityRunnable(val activity: Activity, val show: Boolean, val kind: Int) : Runnable {
    override fun run() {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (show) controller.show(WindowInsetsCompat.Type.systemBars())
        else controller.hide(WindowInsetsCompat.Type.systemBars())
    }
}
