/*
 * Every path ends in closePayment(false). invoke sends kind 0 straight there and casts the payload
 * of any other kind to a View for onClick, whose branches all make the same call.
 */
package app.checkout

import android.view.View
import kotlin.jvm.functions.Function1

// Kind 0 handles the back press callback, every other kind a view click.
internal class CheckoutCallbackAction(
    private val owner: PaymentFragment,
    private val kind: Int,
) : Function1<Any, Unit> {

    fun onClick(it: View) {
        when (kind) {
            0 -> owner.closePayment(false)
            1 -> owner.closePayment(false)
            else -> owner.closePayment(false)
        }
    }

    override fun invoke(data: Any) {
        when (kind) {
            0 -> {
                owner.closePayment(false)
            }
            1 -> {
                // Kinds other than 0 expect a View payload; any other type throws
                // ClassCastException here.
                onClick(data as View)
            }
            else -> {
                onClick(data as View)
            }
        }
    }
}
