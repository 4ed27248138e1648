/*
 * Dismisses an AlertDialog on click, with the behaviour chosen by the action code given at
 * construction. Code 1 also records in the user settings that the current user has seen the
 * referral-claimed dialog. Every other code only dismisses.
 */
package animations

import android.view.View
import androidx.appcompat.app.AlertDialog as AlertDialogWrapper
import app.order2.AppSettings2

class DialogActionClickListener(
    private val dialog: AlertDialogWrapper,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                this.dialog.dismiss()
            }
            1 -> {
                this.dialog.dismiss()
                val settings = AppSettings2.usersettings
                val editor = settings.edit()
                // The current user id is cached lazily from the general settings because it
                // prefixes the flag's key.
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                editor.putBoolean(AppSettings2.currentUserId + "_userReferralClaimedDialogSeen", true).apply()
            }
            2 -> {
                this.dialog.dismiss()
            }
            3 -> {
                this.dialog.dismiss()
            }
            else -> {
                this.dialog.dismiss()
            }
        }
    }
}
