/*
 * Turns a click into the post-purchase email choice: type 0 sends true to the fragment's view
 * model, and any other type sends false.
 */
package app.listeners

import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment

class EmailExplanationClickListener(private val fragment: EmailExplanationFragment, private val type: Int) : ActionConsumer {
    override fun accept(t: Any?) {
        when (type) {
            0 -> fragment.postPurchaseViewModel.sendEmailChoice(true)
            else -> fragment.postPurchaseViewModel.sendEmailChoice(false)
        }
    }


}
