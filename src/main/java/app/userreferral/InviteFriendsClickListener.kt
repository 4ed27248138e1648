/*
 * Serves the invite-friends screen as a click handler whose behaviour is picked by the action code
 * given at construction. ACTION_BACK forwards to the back dispatcher. Every other code opens the
 * referral terms page, taking the URL from the user settings held by the activity's view model.
 * Without a connection, it shows a short toast instead of opening the page.
 */
package app.userreferral

import android.view.View
import android.widget.Toast
import app.discover.view.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import helpers.ActivityHelper

class InviteFriendsClickListener(
    val activity: InviteFriendsActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_BACK -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity's default back handling.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                with(activity) {
                    // Connectivity is checked first so that an offline tap gives immediate
                    // feedback and no page is opened.
                    if (DimensionUtils.isConnected(this)) {
                        // The URL is read from the user settings at click time, so it reflects
                        // whatever settings are current when the user taps.
                        ActivityHelper.openWebPage(
                            this,
                            "termsAndConditionsUserReferral",
                            viewModel().userRepository.getUserSettings().userReferralTermsUrl,
                            R.string.user_referral_invite_friend_faq_terms,
                            true
                        )
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_BACK = 0
    }
}
