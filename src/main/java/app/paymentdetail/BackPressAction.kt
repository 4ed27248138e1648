/*
 * Wraps a no-argument callback that asks the activity's back-press dispatcher to handle a back
 * press; the observer uses it as a dialog dismiss action.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import kotlin.jvm.internal.Lambda

class BackPressAction(private val activity: PaymentDetailActivity, private val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() { run() }

    fun run() {
        when (kind) {
            0 -> { activity.onBackPressedDispatcher.onBackPressed(); Unit }
            else -> { activity.onBackPressedDispatcher.onBackPressed(); Unit }
        }
    }
}
