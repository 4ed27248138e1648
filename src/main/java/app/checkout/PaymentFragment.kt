package app.checkout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.adyen.AdyenSettings
import app.checkout.model.PaymentCompletedEvent
import app.checkout.model.PaymentError
import app.checkout.model.RecurringPayment
import app.checkout.model.ThrowableHolder
import app.databinding.PaymentSheetBinding
import app.order2.AppSettings2
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.VenmoAccountNonce
import kotlinx.coroutines.launch

/**
 * The embedded payment sheet that the checkout sheet, the item page and the marketplace page show
 * under the tag "EmbeddedPaymentFragment": it pays the reserved order with the method chosen in
 * the checkout ([PaymentViewModel] reads it from the arguments), hands Adyen actions to the
 * redirect component, takes the Venmo and Google Pay results from its activity, and closes once
 * the order is paid or the payment is given up.
 */
class PaymentFragment : BaseBottomSheetFragment(1) {
    val viewModel: PaymentViewModel by viewModels()
    /** The checkout sheet's view model, kept by the activity: the reserved order and its item. */
    val checkoutViewModel: EmbeddedCheckoutViewModel by activityViewModels()
    var binding: PaymentSheetBinding? = null
    var googlePayComponent: GooglePayComponent? = null

    /** Follows the provider's redirect; its result goes on to the payment's status. */
    val redirectComponent: RedirectComponent by lazy {
        RedirectComponent.PROVIDER.get(
            this,
            requireActivity().application,
            RedirectConfiguration.Builder(requireContext(), AdyenSettings.clientKey())
                .setEnvironment(AdyenSettings.environment())
                .build()
        )
    }

    companion object {
        /** The sheet for a payment resumed after the app came back, from the stored resume data. */
        @JvmStatic
        fun newInstance(
            selectedPaymentMethod: PaymentMethods,
            returnUrl: String,
            isDonation: Boolean,
            itemId: String,
            hasBeenRedirected: Boolean,
            pageItemId: String?
        ): PaymentFragment {
            val fragment = PaymentFragment()
            fragment.arguments = bundleOf(
                "selectedPaymentMethod" to selectedPaymentMethod,
                "returnUrl" to returnUrl,
                "isDonation" to isDonation,
                "itemId" to itemId,
                "hasBeenRedirected" to hasBeenRedirected,
                "item_id" to pageItemId
            )
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheet = PaymentSheetBinding.inflate(inflater, container, false)
        binding = sheet
        return sheet.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.onEach(viewLifecycleOwner) { event ->
            when (event) {
                is PaymentCompletedEvent -> proceedWithOrder(event.orderId)
                is PaymentError, is ThrowableHolder -> {
                    Toast.makeText(requireContext(), R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
                    closePayment(false)
                }
                is Action -> onPaymentAction(PaymentProvider.ADYEN, event, null)
                is RecurringPayment -> authorize(AuthorizationPayload(recurringId = event.type.recurringInfo?.recurringId, type = "voucherAuthorizationPayload"))
            }
        }
        redirectComponent.observe(viewLifecycleOwner) { proceedWithPayment(viewModel.savedState.get<String>("paymentId") ?: return@observe) }
        // A payment that left the app for its provider goes on from where it was.
        if (requireArguments().getBoolean("hasBeenRedirected")) {
            proceedWithPayment(AppSettings2.resumePaymentData().paymentId)
        } else {
            viewModel.selectedPaymentMethod?.let { viewModel.selectPaymentMethod(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Closes the sheet; a payment given up leaves no data to resume. */
    fun closePayment(isPaid: Boolean) {
        if (!isPaid) AppSettings2.clearResumeData()
        if (isAdded) dismissAllowingStateLoss()
    }

    /** The order is paid: the purchase success screen follows, with the order and its item. */
    fun proceedWithOrder(orderId: String) {
        val item = checkoutViewModel.getItem()
        startActivity(
            Intent(requireContext(), PostPurchaseActivity::class.java)
                .putExtra("RECEIPT_ID", orderId)
                .putExtra("SHARING_URL", item?.sharingUrl)
                .putExtra("STORE_NAME", checkoutViewModel.getStoreName())
                .putExtra("QUANTITY", checkoutViewModel.quantity)
                .putExtra("IS_MANUFACTURE", checkoutViewModel.isManufacturerItem())
                .putExtra("IS_CHARITY", checkoutViewModel.isCharityItem())
                .putExtra("IS_DONATION", requireArguments().getBoolean("isDonation"))
        )
        closePayment(true)
    }

    /** The user confirmed the payment: the sheet's choice can't change any more. */
    fun onPaymentConfirmed() {
        binding?.saveCardCheckBox?.isEnabled = false
    }

    /** Authorizes the payment of the order with [payload], for the selected method. */
    fun authorize(payload: AuthorizationPayload) {
        val methods = viewModel.selectedPaymentMethod ?: return
        val args = requireArguments()
        val orderId = checkoutViewModel.getOrderId() ?: AppSettings2.resumePaymentData().orderId
        lifecycleScope.launch {
            viewModel.submitAuthorization(payload, methods, orderId, args.getLong("orderCreatedAt"), args.getString("returnUrl") ?: "")
        }
    }

    /** Goes on once the payment [paymentId] came back: the order opens when it is paid. */
    fun proceedWithPayment(paymentId: String) {
        lifecycleScope.launch {
            val orderId = viewModel.getOrderId() ?: AppSettings2.resumePaymentData().orderId
            if (viewModel.verifyPayment(paymentId) && viewModel.confirmOrder(orderId)) {
                viewModel.navigateToOrder(orderId)
            }
        }
    }

    /** The Venmo result: a nonce pays the order through Braintree, an error ends the payment. */
    fun submitResult(error: Exception? = null, nonce: VenmoAccountNonce? = null) {
        if (nonce != null) {
            authorize(
                AuthorizationPayload(
                    saveCardForFuturePayments = false,
                    paymentMethodId = viewModel.selectedPaymentMethod?.paymentType?.name ?: return,
                    paymentMethodType = "braintreeAuthorizationPayload",
                    authorizationData = nonce.string,
                )
            )
        } else if (error != null) {
            viewModel.events.send(ThrowableHolder(error))
        }
    }

    /** An action that the payment needs: an Adyen action goes to its component, Satispay opens its app. */
    fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        if (action != null && redirectComponent.canHandleAction(action)) {
            redirectComponent.handleAction(requireActivity(), action)
        } else if (payload?.payload != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payload.payload)))
        }
    }

    /** The Google Pay screen's result (request 1245) goes to its component. */
    fun onActivityResultHandled(resultCode: Int, data: Intent?) {
        googlePayComponent?.handleActivityResult(resultCode, data)
    }

    // The names that the payment method buttons' actions use for the same calls.
    fun getPaymentViewModel(): PaymentViewModel = viewModel
    fun getCheckoutViewModel(): PaymentViewModel = viewModel
    fun prepareForSubmit() = onPaymentConfirmed()
    fun submitPayment(payload: AuthorizationPayload) = authorize(payload)
}
