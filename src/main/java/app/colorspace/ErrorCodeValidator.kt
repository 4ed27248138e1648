package app.colorspace

import app.ui.ViewUtils
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * kind 9 checks a typed e-mail address: validate gives -1 for a valid one, else the error text's
 * string id. kind 11 configures the NPS rating pager's tabs, which stay plain page indicators.
 */
class ErrorCodeValidator(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    fun validate(text: String?): Int =
        if (ViewUtils.isInvalidEmail(text)) R.string.profil_edit_email_error_valid_email else -1

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
