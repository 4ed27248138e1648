package androidx.activity

import androidx.fragment.app.DialogFragment
import app.databinding.EmailInputBindingBase
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * A delayed step that [a] selects on [b]: 18 and 19 close the payment sheet once a third-party
 * payment is cancelled (donation and item page), any other value plays the e-mail prompt's logo
 * animation once its input has scaled in (as the phone prompt's common.DemographicsConstants 1).
 */
class b_2(@JvmField val a: Int, @JvmField val b: Any) : Runnable {
    override fun run() {
        when (this.a) {
            18 -> {
                // The donation page has no ActionListener: its payment sheet is closed as the item
                // page's onAction closes its own.
                val activity = this.b as DonationActivity
                if (activity.isFinishing || activity.isDestroyed) return
                val sheet = activity.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as? DialogFragment
                if (sheet != null && sheet.isAdded) sheet.dismiss()
            }
            19 -> (this.b as ItemViewActivity).onAction()
            else -> (this.b as EmailInputBindingBase).logoView.playAnimation()
        }
    }
}
