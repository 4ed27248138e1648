/*
 * Handles a tap on a legal-screen row chosen by a fixed index. Rows 0 and 1 open the terms page or
 * the manufacturer terms page, using URLs from the user settings, when the device is online, and
 * show a short connection-error toast otherwise. Any other index acts like a back press.
 */
package app.legal

import android.view.View
import android.widget.Toast
import app.discover.view.DimensionUtils
import helpers.ActivityHelper
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.LegalActivity

/**
 * The index is fixed when the listener is built, so one instance serves exactly one row.
 */
class LegalClickListener(private val activity: LegalActivity, private val index: Int) : View.OnClickListener{

    override fun onClick(view: View) {
        when(index) {
            0 -> {
                // The online check runs at tap time, so the user gets the toast instead of a page
                // that cannot load.
                if (DimensionUtils.isOnline(activity)) {
                    ActivityHelper.openWebPage(
                        activity,
                        "termsAndConditions",
                        activity.viewModel.userRepository.settings().termsUrl,
                        R.string.webview_terms_and_condition_title
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            1 -> {
                if (DimensionUtils.isOnline(activity)) {
                    // Passes an extra true argument, unlike the terms row; what it changes is
                    // decided inside ActivityHelper.
                    ActivityHelper.openWebPage(
                        activity,
                        "termsAndConditionsManufacturer",
                        activity.viewModel.userRepository.settings().manufacturerTermsUrl,
                        R.string.me_menu_tab_title_legal_delivery_conditions,
                        true
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }
            else -> {
                // Every index other than 0 or 1, negatives included, closes the screen through the
                // back dispatcher.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
