package app.profile

import android.content.DialogInterface
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.customview.MenuItemView
import re.a_2
import ve.e0_2
import ve.i_2
import we.b_2

class ProfileDialogClickListener(private val type: Int,
                                 private val target: Any?): DialogInterface.OnClickListener {

    /**
     * What target must be depends on type. A mismatched target throws ClassCastException on the
     * cast.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type) {
            ProfileDialogDeleteDateClick -> {
                val profileActivity = target as ProfileActivity
                // Only the neutral button clears the date. It blanks the subtitle and sends an
                // empty string with deleteDate set.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    (profileActivity.binding.headerBox as MenuItemView).subTitle = ""
                    profileActivity.updateBirthDate("", deleteDate = true)
                }
            }
            1 -> {
                // Puts a fresh content view into the dialog, then hands back the stored request if there is one
                val dialogFragment = target as i_2
                val view = dialogFragment.p(false)
                dialogFragment.dialog?.setContentView(view)
                val request = dialogFragment.l
                if (request != null) {
                    dialogFragment.w(request)
                }
            }
            else -> {
                val loginManager = target as e0_2
                // Skipped while the guard flags b_2; failures are reported to the guard
                if (!a_2.b(b_2::class.java)) {
                    try {
                        loginManager.e()
                    } catch (e: Throwable) {
                        a_2.a(b_2::class.java, e)
                    }
                }
            }
        }
    }

    companion object {
        const val ProfileDialogDeleteDateClick = 0
    }
}
