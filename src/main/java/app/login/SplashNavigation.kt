/*
 * A function object that the splash screen runs to choose its next step from caseIndex. It either
 * proceeds in place or restarts at the login screen, marked as unauthorized after logout.
 */
package app.login

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity

class SplashNavigation(
    val activity: SplashActivity,
    val caseIndex: Int
) : () -> Unit {
    // Case 0 continues in the splash screen; any other case returns to the login screen after logout
    fun dispatch() {
        when (caseIndex) {
            0 -> activity.proceed()
            else -> {
                var intent = Intent(activity, LoginActivity::class.java)
                // This assignment replaces any existing flags, and CLEAR_TOP is then added to
                // them.
                intent.flags = 268468224
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("unauthorized", true)
                intent.putExtra("deleted", false)
                intent.putExtra("fromLogout", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
                // Finishing after the launch means the splash activity is not returned to.
                activity.finish()
            }
        }
    }

    /**
     * invoke delegates to dispatch, so this object can be passed wherever a () -> Unit is
     * expected.
     */
    override fun invoke() {
        dispatch()
    }
}
