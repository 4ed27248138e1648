/*
 * Runnable actions for the contact-us screen, selected by kind: closing, a post-cancellation step,
 * or filling in and showing the general helper box.
 */
package account

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import coroutines.CoroutineLauncher
import styling.TextViewStyler

class ContactUsRunnable(val activity: ContactUsActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.close()
            }
            1 -> {
                val order = activity.viewModel.selectedOrder
                // Both the order and its id must be present to launch the coroutine with the view
                // model and order id; the reload flag and close below run either way.
                if (order != null) {
                    val orderId = order.orderId
                    if (orderId != null) {
                        val model = activity.viewModel
                        CoroutineLauncher.launch(TextViewStyler.scopeOf(model), null, null, EmailVerifyCoroutine(model, orderId, null), 3)
                    }
                }
                MainActivity.shouldReloadOnResume = true
                activity.close()
            }
            else -> {
                activity.setHelperBoxTitle(R.string.contact_us_helper_box_general_title)
                activity.setHelperBoxDescription(R.string.contact_us_helper_box_general_description)
                activity.showHelperBox()
            }
        }
    }
}
