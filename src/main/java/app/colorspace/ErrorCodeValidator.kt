package app.colorspace

import android.util.Patterns
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Small callbacks chosen by [kind]: 9 checks an e-mail address, 11 sets up the tabs of the NPS
 * rating pager (one plain dot per page).
 */
class ErrorCodeValidator(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {

    /** -1 for a valid address, else the error message's string resource. */
    fun validate(email: String?): Int =
        if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) -1 else R.string.profil_edit_email_error_valid_email

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
