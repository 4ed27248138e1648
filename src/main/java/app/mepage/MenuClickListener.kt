/*
 * Routes a click on one Me page entry to its destination, based on the fixed action code. Codes 0
 * to 6 each start an activity with a right-to-left slide, and 7 opens the blog in a web view when
 * online. Any other code flips the business mode behind a progress overlay. The overlay is kept in
 * the fragment's navigator field so that the ModeSwitchTask runs scheduled here can later toggle
 * the mode and hide that same overlay.
 */
package app.mepage

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.checkout3.ProgressController
import app.concurrent.DelayedExecutor
import helpers.ActivityHelper
import app.network.NetworkUtils
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import java.util.concurrent.TimeUnit

// Handles clicks on the Me page entries; action selects which entry was clicked.
class MenuClickListener(val fragment: MePageFragment, val action: Int) : View.OnClickListener {
    /**
     * Every branch looks up the activity or context at click time through require calls, so a
     * click arriving while the fragment is detached throws instead of being ignored.
     */
    override fun onClick(v: View) {
        when (action) {
            // Codes 0 to 6 share one pattern: build an explicit intent for the target activity,
            // start it, then override the transition so the new screen slides in from the right.
            // The override follows the start call so that it applies to that transition.
            0 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, MoneySavedActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            1 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, Co2eSavedActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            2 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, OrderListActivity::class.java)
                // Started for a result with request code 1000 on the activity, not the fragment,
                // so the reply arrives in the hosting activity's onActivityResult.
                activity.startActivityForResult(intent, 1000)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            3 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, SettingsActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            4 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, StoreLoginActivity::class.java)
                // Request code 710 marks this reply in the hosting activity's result handling.
                activity.startActivityForResult(intent, 710)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            5 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, HelpCenterActivity::class.java)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            6 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, LegalActivity::class.java)
                // Also started for a result on the activity, with its own request code.
                activity.startActivityForResult(intent, 0x2)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }

            7 -> {
                val context = fragment.requireContext()
                // Connectivity is checked first; when offline, a short toast is shown and no page
                // is opened.
                if (NetworkUtils.isConnected(context)) {
                    val activity = fragment.requireActivity()
                    // The blog address is read from the user repository's Me page data at click
                    // time, so the most recently loaded value is used.
                    val webViewUrl = fragment.viewModel.userRepository.mePage.blogUrl
                    ActivityHelper.openWebPage(
                        activity,
                        "blog",
                        webViewUrl,
                        R.string.webview_blog_title
                    )
                } else {
                    Toast.makeText(
                        fragment.context,
                        fragment.requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // The progress controller is created only on the first mode switch and reused on
                // later clicks; it lives on the fragment so the hide task can reach it.
                if (fragment.navigator == null) {
                    fragment.navigator = ProgressController(fragment.requireContext())
                }
                val progressController = fragment.navigator
                progressController?.show(fragment.view)
                // Switch the mode while the progress is shown, then hide it.
                DelayedExecutor.getInstance().schedule(
                    ModeSwitchTask(
                        fragment,
                        0
                    ), 500L, TimeUnit.MILLISECONDS
                )
                // Both tasks are queued at once with different delays, so their order depends only
                // on those delays: the toggle runs at 500 ms and the hide at 1 s, leaving the
                // overlay up for about half a second after the switch. Repeated clicks queue
                // further pairs, and each pair toggles the mode again.
                DelayedExecutor.getInstance()
                    .schedule(ModeSwitchTask(fragment, 1), 1L, TimeUnit.SECONDS)
            }
        }
    }
}
