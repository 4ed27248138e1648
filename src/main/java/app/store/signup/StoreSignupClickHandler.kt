/*
 * Handles two kinds of click from the store signup screen, chosen by kind. Kind 0 flips the stored
 * business-mode flag and navigates to the store screen. Every other kind shows the fragment's
 * popup window.
 */
package app.store.signup

import android.view.Gravity
import android.view.View
import animation.Destination
import animation.DestinationNavigator
import app.order2.AppSettings2
import app.order2.UserSession
import app.layout.readBusinessPreference
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreSignupFragment

class StoreSignupClickHandler(val fragment: StoreSignupFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean argument and any other kind expects a View, so a
                // different type throws ClassCastException.
                val isChecked = p1 as Boolean
                val activity = fragment.getActivity() as StoreLoginActivity
                val isBusinessMode = !readBusinessPreference(UserSession, AppSettings2.settings, "isBusinessMode")
                AppSettings2.settings.edit().putBoolean("isBusinessMode", isBusinessMode).apply()
                // -1 is Activity.RESULT_OK, reported to the caller that started this activity.
                activity.setResult(-1)
                DestinationNavigator(activity).also {
                    it.destination = Destination.MY_STORE
                    it.enterAnim = R.anim.rotate_in
                    it.exitAnim = R.anim.rotate_out
                }.navigate()
            }
            else -> {
                val it = p1 as View
                // The view only anchors the popup to its window, and Gravity.CENTER with zero
                // offsets centers it; nothing is shown if popupWindow is null.
                fragment.popupWindow?.showAtLocation(it, Gravity.CENTER, 0, 0)
            }
        }
    }
}
