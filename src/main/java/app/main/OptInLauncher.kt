/*
 * Runnable that, for type 0 or 1, opens the opt-in screen for newsletter or push from the
 * navigator's activity. It always passes the REOPTIN context and uses a slide-up transition. Any
 * other type runs the activity's pending action instead.
 */
package app.main

import android.content.Intent
import app.login.optin.OptInContext
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity

class OptInLauncher(
        private val activity: MainActivity,
        private val type: Int
) : Runnable {
    override fun run() {
        val optInContext = OptInContext.REOPTIN
        // Types 0 and 1 differ only in the OPT_IN_TYPE extra put on the intent.
        when (type) {
            0 -> {
                val navigatorActivity = activity.navigator.activity
                val intent = Intent(navigatorActivity, OptInActivity::class.java)
                intent.putExtra("OPT_IN_TYPE", "newsletter")
                intent.putExtra("OPT_IN_CONTEXT", optInContext)
                navigatorActivity.startActivity(intent)
                navigatorActivity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            1 -> {
                val navigatorActivity = activity.navigator.activity
                val intent = Intent(navigatorActivity, OptInActivity::class.java)
                intent.putExtra("OPT_IN_TYPE", "push")
                intent.putExtra("OPT_IN_CONTEXT", optInContext)
                navigatorActivity.startActivity(intent)
                navigatorActivity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            else -> activity.runPendingAction()
        }
    }
}
