/*
 * A no-argument callable that reports the chosen login method name to the activity's view model.
 * The mode passed at construction picks the name, and LoginViewListener hands an instance to the
 * terms dialog.
 */
package app.login

import com.app.tgtg.activities.login.LoginActivity
import kotlin.jvm.internal.Lambda

class LoginMethodTracker(private val activity: LoginActivity, private val mode: Int) :
    Lambda<Unit>(0), Function0<Unit> {

    private fun trackLoginMethod() {
        // Mode 0 reports Facebook and 1 reports Google. Any other value, including negatives,
        // reports Email.
        when (mode) {
            0 -> {
                activity.viewModel.onLoginMethodSelected("Facebook")
                return
            }
            1 -> {
                activity.viewModel.onLoginMethodSelected("Google")
                return
            }
            else -> {
                activity.viewModel.onLoginMethodSelected("Email");
                return
            }
        }
    }

    override fun invoke() {
        trackLoginMethod()
    }
}
