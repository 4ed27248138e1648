package home

import com.app.tgtg.activities.main.MainActivity

/** A main-screen step run later; kind 2 hides the pickup banner once the collections have ended. */
class DelayedAction(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> activity.hideAlertBanner()
        }
    }
}
