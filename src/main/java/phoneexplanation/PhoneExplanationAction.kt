package phoneexplanation

import android.view.View
import callbacks.Acceptor
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment

/**
 * The phone explanation's buttons: 0 (yes) goes on to the phone prompt, any other (no) skips it;
 * the post-purchase flow then sends its next step, as the e-mail explanation's yes and no do.
 */
class PhoneExplanationAction(
    private val fragment: PhoneExplanationFragment,
    private val variant: Int
) : Acceptor<View> {
    override fun accept(value: View) {
        fragment.postPurchaseViewModel.sendEmailChoice(variant == 0)
    }
}
