/*
 * Sends a tap on a legal-screen row, chosen by its fixed index, to one of four places: a privacy
 * action screen asked to send data, the privacy web page when online, the open-source licenses
 * list, or the tracking consent screen. As a (View) -> Unit function it can be passed wherever a
 * click lambda is expected, and invoke just forwards to handleClick. The three screens it starts
 * directly all use the same right-to-left slide transition.
 */
package app.legal

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.discover.view.DimensionUtils
import helpers.ActivityHelper
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class LegalItemClickHandler(private val activity: LegalActivity, private val index: Int) : (View) -> Unit {

    override fun invoke(p1: View) = handleClick(p1)

    fun handleClick(view: View) {
        when (index) {
            0 -> {
                Intent(activity, PrivacyActionActivity::class.java)
                    .apply {
                        // The ACTION extra tells PrivacyActionActivity which action to run.
                        putExtra("ACTION", "SEND_DATA")
                        // The result comes back through the activity's alviZaLauncher
                        // rather than onActivityResult.
                        activity.alviZaLauncher.launch(this)
                        // Applied right after the launch call so that it animates this activity
                        // start.
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left,
                            R.anim.slide_out_from_right_to_left
                        )
                    }
            }
            1 -> if (DimensionUtils.isOnline(activity)) {
                ActivityHelper.openWebPage(
                    activity,
                    "privacy",
                    activity.viewModel.userRepository.settings().privacyUrl,
                    R.string.webview_privacy_title
                )
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                // Set before the start call so that the opened licenses list shows this title.
                OssLicensesMenuActivity.setActivityTitle(activity.resources.getString(R.string.me_menu_tab_title_legal_licenses))
                val units = Intent(activity, OssLicensesMenuActivity::class.java)
                activity.startActivity(units)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            else -> {
                // Marks the consent screen as opened from the legal settings rather than at app
                // start.
                val units = Intent(activity, TrackingConsentActivity::class.java).apply {
                    putExtra("IS_FROM_APP_START", false)
                }
                // Uses the older result API with request code 1100, unlike the privacy row's
                // launcher, so this result arrives tagged with that code.
                activity.startActivityForResult(units, 1100)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }
    }
}
