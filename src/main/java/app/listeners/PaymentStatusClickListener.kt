package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.checkout3.PaymentActionListener
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider

/**
 * Click on the waiting dialog's "check payment status" button (kind 7, the one the dialog uses):
 * the provider, its action and the Satispay payload go back to the host activity, which runs the
 * payment action again and so checks its state.
 */
class PaymentStatusClickListener(
    private val fragment: Fragment,
    private val provider: PaymentProvider,
    private val action: Action?,
    private val satispayPayload: SatispayPayload?,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        (fragment.activity as? PaymentActionListener)?.onPaymentAction(provider, action, satispayPayload)
    }
}
