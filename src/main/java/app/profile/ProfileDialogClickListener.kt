/*
 * Handles dialog button clicks for three kinds of target, chosen by an integer type and cast from
 * an untyped target. Each type must be paired with the matching object, or the cast throws
 * ClassCastException. Type 0 clears the birth date on the profile activity when the neutral button
 * is pressed. Type 1 rebuilds a dialog's content view and restarts its login request through
 * reflection, and every other type logs out through the login manager under a crash guard. The
 * file-level suppression lets the code compile against members Kotlin would otherwise treat as not
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.customview.MenuItemView
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as a_2
import com.facebook.login.LoginManager as e0_2
import com.facebook.login.DeviceAuthDialog as i_2
import com.facebook.login.LoginClient
import com.facebook.login.widget.LoginButton.LoginClickListener as b_2

class ProfileDialogClickListener(private val type: Int,
                                 private val target: Any?): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type) {
            ProfileDialogDeleteDateClick -> {
                val profileActivity = target as ProfileActivity
                // The listener may receive clicks from other buttons, so only the neutral one
                // clears the date; the header subtitle is emptied to match the cleared value.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    (profileActivity.binding.headerBox as MenuItemView).subTitle = ""
                    profileActivity.updateBirthDate("", deleteDate = true)
                }
            }
            1 -> {
                // Puts a fresh content view into the dialog, then hands back the stored request if there is one
                val dialogFragment = target as i_2
                // initializeContentView and request are the dialog's own (protected, private): reached by reflection.
                val view = i_2::class.java.getDeclaredMethod("initializeContentView", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(dialogFragment, false) as android.view.View
                dialogFragment.dialog?.setContentView(view)
                val request = i_2::class.java.getDeclaredField("request").apply { isAccessible = true }.get(dialogFragment) as LoginClient.Request?
                if (request != null) {
                    dialogFragment.startLogin(request)
                }
            }
            else -> {
                val loginManager = target as e0_2
                // Skipped while the guard flags b_2; failures are reported to the guard
                if (!a_2.isObjectCrashing(b_2::class.java)) {
                    try {
                        loginManager.logOut()
                    } catch (e: Throwable) {
                        a_2.handleThrowable(e, b_2::class.java)
                    }
                }
            }
        }
    }

    companion object {
        const val ProfileDialogDeleteDateClick = 0
    }
}
