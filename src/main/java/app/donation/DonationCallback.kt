/*
 * Runs one of several donation-screen reactions, chosen by the integer fixed at construction, each
 * time the instance is invoked as a one-argument function. The argument's runtime type must match
 * the action: a View for 0 and 1, an Animation for 2 and 3, and a DeltaPoint for any other value.
 * A mismatched argument fails with ClassCastException.
 */
package app.donation

import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.events.CheckoutDialogFactory
import com.app.tgtg.activities.donations.DonationActivity
import app.discover.view.DimensionUtils
import app.activity.DeltaPoint
import app.ui.ViewUtils

internal class DonationCallback(
    private val activity: DonationActivity,
    private val action: Int
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        when (action) {
            0, 1 -> {
                val view = p1 as View
                if (action == 0) {
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    val donation = activity.viewModel.donation
                    // The checkout reads the donation currently held by the view model, which
                    // stays unset until a successful item fetch has stored it.
                    val fragment = CheckoutDialogFactory.newInstance(donation, "donation", "adyencheckout://donation.example", null)
                    fragment.show(activity.supportFragmentManager, "CHECKOUT")
                }
            }

            2, 3 -> {
                val animation = p1 as Animation
                if (action == 2) {
                    activity.binding.infoView.visibility = View.VISIBLE
                } else {
                    (activity.binding.imageView as ImageView).visibility = View.VISIBLE
                }
            }

            else -> {
                // The column delta is added to the back container and the title, and the row delta
                // to the positive button, so all three shift in one invocation.
                val delta = p1 as DeltaPoint
                val backButton = activity.binding.ibBackContainer as LinearLayout
                ViewUtils.addTopInset(backButton, delta.columnDelta, 0, 13)
                val titleView = activity.binding.titleEnd as TextView
                ViewUtils.addTopInset(titleView, delta.columnDelta, 0, 13)
                val positiveButton = activity.binding.btnPositive as Button
                DimensionUtils.applyBottomMargin(positiveButton, delta.rowDelta)
            }
        }
    }
}
