/*
 * Acts as a one-argument function for two outcomes, chosen by `mode`. Mode 0 ignores its Boolean
 * and sends a false email choice. Any other mode shows the received error using the fragment's
 * context.
 */
package drarefen

import app.discover.view.DimensionUtils
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import kotlin.jvm.internal.Lambda

class DrareFenResultHandler(
    private val fragment: DrareFenFragment,
    private val mode: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // The cast throws if the argument is not a Boolean, even though the value itself
                // is not used.
                val it = p1 as Boolean
                val noResultCode = DrareFenFragment.NO_RESULT_CODE
                fragment.postPurchaseViewModel.sendEmailChoice(false)
                return Unit
            }

            else -> {
                val e = p1 as Throwable
                // `requireContext()` throws if the fragment is no longer attached when the error
                // arrives.
                val it = fragment.requireContext()
                DimensionUtils.showError(it, e)
                return Unit
            }
        }
    }
}
