/*
 * Observer that reacts to a create-order failure state on the embedded checkout. Each state is
 * mapped to a title and a message string resource, plus a button text for SALE_CLOSED only, and
 * these are stored under the keys title, message and button_text as arguments of a
 * PaymentErrorDialog. The loading overlay is hidden first, then the dialog is shown, then the
 * fragment goes back to step 1.
 */
package app.checkout

import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.response.CreateOrderResponse.CreateOrderState
import android.os.Bundle
import app.checkout3.PaymentErrorDialog

/**
 * Handles Order State.
 */
class OrderStateObserver(private val fragment: EmbeddedCheckoutFragment) : Observer<CreateOrderState> {

    /**
     * Hides the progress, shows the error dialog for the order state and goes back to step 1.
     */
    override fun onChanged(it: CreateOrderState) {
        // The overlay is hidden before the dialog is built, so it does not stay over the error.
        fragment.loadingOverlay?.hide()
        val param = Bundle().apply {
            // Any state not listed below falls into the unknown-state texts.
            when (it) {
                CreateOrderState.USER_BLOCKED -> {
                    putInt("title", R.string.reservation_error_title_user_blocked)
                    putInt("message", R.string.reservation_error_description_user_blocked)
                }
                CreateOrderState.SALE_CLOSED -> {
                    putInt("title", R.string.reservation_error_title_sale_closed)
                    putInt("message", R.string.reservation_error_description_sale_closed)
                    // Only SALE_CLOSED sets button_text; for every other state that key is absent
                    // from the arguments.
                    putInt("button_text", R.string.reservation_error_btn_sale_closed)
                }
                CreateOrderState.SOLD_OUT -> {
                    putInt("title", R.string.reservation_error_title_sold_out)
                    putInt("message", R.string.reservation_error_description_sold_out)
                }
                CreateOrderState.OVER_USER_WINDOW_LIMIT -> {
                    putInt("title", R.string.reservation_error_title_over_user_limit)
                    putInt("message", R.string.reservation_error_description_over_user_limit)
                }
                CreateOrderState.INSUFFICIENT_STOCK -> {
                    putInt("title", R.string.reservation_error_title_insufficient_stock)
                    putInt("message", R.string.reservation_error_description_insufficient_stock)
                }
                else -> {
                    putInt("title", R.string.reservation_error_title_unknown_state)
                    putInt("message", R.string.reservation_error_description_unknown_state)
                }
            }
        }
        val dialog = PaymentErrorDialog()
        dialog.arguments = param
        // The dialog is shown on the child fragment manager with the tag error_view, so it is
        // attached to this fragment.
        dialog.show(fragment.childFragmentManager, "error_view")
        // goToStep(1) runs as soon as show() is called, not after the dialog is dismissed.
        fragment.goToStep(1)
    }
}
