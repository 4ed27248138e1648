package app.checkout

import android.os.Bundle
import android.widget.Toast
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.base.Configuration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R
import app.discover.view.logException as log
import app.checkout3.PaymentErrorDialog

/**
 * Invokes availability check for google pay.
 */
class GooglePayAvailabilityCallback2(
    private val fragment: CheckoutFragment
) : ComponentAvailableCallback<GooglePayConfiguration> {

    /**
     * When Google Pay is available, the Google Pay screen is started.
     * Otherwise an error dialog tells that the card type is not supported.
     *
     * @param isAvailable is the check for id google pay is available for the user
     * @param paymentMethod payment method
     * @param componentConfiguration component configuration
     */
    override fun onAvailabilityResult(
        isAvailable: Boolean,
        paymentMethod: PaymentMethod,
        componentConfiguration: GooglePayConfiguration?
    ) {
        // A null configuration is handled like an unavailable result and shows the not-supported
        // dialog.
        val googlePayConfiguration = componentConfiguration as GooglePayConfiguration?

        if (isAvailable && googlePayConfiguration != null) {
            // If creating or starting the component fails, the error is logged and a generic toast
            // is shown, and the not-supported dialog is not shown.
            try {
                val googlePayFactory = GooglePayComponent.PROVIDER
                val activity = fragment.requireActivity()
                fragment.googlePayComponent = googlePayFactory.get(
                    activity,
                    paymentMethod,
                    googlePayConfiguration
                )
                // The Google Pay screen is started with request code 1245.
                fragment.googlePayComponent!!.startGooglePayScreen(
                    fragment.requireActivity(),
                    1245
                )
            } catch (ex: Exception) {
                // display generic error message
                log(null, ex)
                // The toast is skipped when the fragment has no context, because requireContext
                // would throw.
                if (fragment.context != null) Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            // error not supported
            val param = Bundle().apply {
                putInt("title", R.string.payment_error_title_card_not_supported)
                putInt("message", R.string.payment_error_description_card_not_supported)
            }
            // Progress is hidden only on this not-supported path.
            fragment.progress?.hide()
            val errorDialog = PaymentErrorDialog()
            errorDialog.arguments = param
            errorDialog.show(fragment.childFragmentManager, "error_view")
        }
    }
}
