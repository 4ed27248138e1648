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
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.ProgressController
import app.checkout3.VoucherPopupFragment
import app.payment.PaymentConfigFactory
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration
import com.adyen.checkout.await.AwaitComponent
import com.adyen.checkout.await.AwaitConfiguration
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.qrcode.QRCodeConfiguration
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.Price
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.VenmoClient
import com.braintreepayments.api.VenmoListener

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
    val redirectComponent: Lazy<RedirectComponent> = lazy {
        RedirectComponent.PROVIDER.get(
            this,
            requireActivity().application,
            RedirectConfiguration.Builder(requireContext(), AdyenSettings.clientKey())
                .setEnvironment(AdyenSettings.environment())
                .build()
        )
    }

    /** Shows the QR code that the payer scans in the provider's app. */
    val qrCodeComponent: Lazy<QRCodeComponent> = lazy {
        QRCodeComponent.PROVIDER.get(
            this,
            requireActivity().application,
            QRCodeConfiguration.Builder(requireContext(), AdyenSettings.clientKey()).setEnvironment(AdyenSettings.environment()).build()
        )
    }

    /** Waits while the payer approves the payment in the provider's app (BLIK, MB WAY). */
    val awaitComponent: Lazy<AwaitComponent> = lazy {
        AwaitComponent.PROVIDER.get(
            this,
            requireActivity().application,
            AwaitConfiguration.Builder(requireContext(), AdyenSettings.clientKey()).setEnvironment(AdyenSettings.environment()).build()
        )
    }

    /** Runs the card issuer's 3D Secure check. */
    val adyen3DS2Component: Lazy<Adyen3DS2Component> = lazy {
        Adyen3DS2Component.PROVIDER.get(
            this,
            requireActivity().application,
            Adyen3DS2Configuration.Builder(requireContext(), AdyenSettings.clientKey()).setEnvironment(AdyenSettings.environment()).build()
        )
    }

    // The names under which CheckoutObserver, which observes the sheet's payment, reads the sheet.
    @get:JvmName("paymentViewModelValue")
    val paymentViewModel: PaymentViewModel
        get() = viewModel
    val paymentConfigFactory by lazy { PaymentConfigFactory(requireActivity(), this) }
    /** An Adyen action's result (type 0) and its component's errors (type 16). */
    val stateObserver: Observer<ActionComponentData> = CheckoutObserver(this, 0)
    val errorObserver: Observer<ComponentError> = CheckoutObserver(this, 16)
    var progress: ProgressController? = null
    var isRedirecting = false
    var flowHandler: PaymentFragment? = null
    var voucherPopup: VoucherPopupFragment? = null
    /** Pays through Venmo with the checkout's Braintree token, when the checkout has one. */
    var braintreeClient: VenmoClient? = null
    val selectedPaymentMethod: PaymentMethods?
        get() = viewModel.selectedPaymentMethod
    /** When the order was made, as the checkout hands it in. */
    val initTime: Long
        get() = requireArguments().getLong("orderCreatedAt")
    /** The order's total for the chosen quantity. */
    val price: Price?
        get() = if (checkoutViewModel.hasLoadedPriceSpecifications) checkoutViewModel.findPriceSpecification(checkoutViewModel.quantity)?.total else null
    /** The checkout's view model, as the biometric prompt's callback names it. */
    val orderViewModel: EmbeddedCheckoutViewModel
        get() = checkoutViewModel

    fun showProgress() = setPaymentInProgress(true)

    /** Whether the other payment options can be chosen. */
    fun setPaymentOtherEnabled(enabled: Boolean) {
        binding?.psTwo?.isEnabled = enabled
    }

    /** What the sheet reports to when the order stands without a payment to wait for: the sheet itself. */
    val callback: PaymentFragment
        get() = this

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
        viewModel.events.observe(viewLifecycleOwner, CheckoutObserver(this, 15))
        requireArguments().getString("brainTreeToken")?.let { braintreeClient = VenmoClient(BraintreeClient(requireContext(), it)) }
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

    /** Venmo's answer to Braintree's request: the Venmo client reads it and tells the activity, the [VenmoListener]. */
    fun onVenmoResult(resultCode: Int, data: Intent?) {
        val listener = requireActivity() as VenmoListener
        braintreeClient?.onActivityResult(requireContext(), resultCode, data) { nonce, error ->
            if (nonce != null) listener.onVenmoSuccess(nonce) else if (error != null) listener.onVenmoFailure(error)
        }
    }

    /** An action that the payment needs: an Adyen action goes to its component, Satispay opens its app. */
    fun onPaymentAction(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        if (action != null && redirectComponent.value.canHandleAction(action)) {
            redirectComponent.value.handleAction(requireActivity(), action)
        } else if (payload?.payload != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(payload.payload)))
        }
    }

    /** The Google Pay screen's result (request 1245) goes to its component. */
    fun onActivityResultHandled(resultCode: Int, data: Intent?) {
        googlePayComponent?.handleActivityResult(resultCode, data)
    }

    /** The payment failed: the app's error is shown and the sheet closes. */
    fun showPaymentError(error: String?) {
        Toast.makeText(requireContext(), R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
        closePayment(false)
    }

    /** There is no order to pay: the app's error is shown and the sheet closes. */
    fun handleMissingOrder() = showPaymentError(null)

    /** Shows the error message [message] in a popup. */
    fun showErrorDialog(message: Int) {
        if (isAdded) {
            ConfirmPopupBuilder(requireActivity()).apply {
                setTitleRes(message)
                setPositiveTextRes(android.R.string.ok)
                useFadeAnimation = true
                setAnchorView(requireView())
                show()
            }
        }
    }

    /** The order was cancelled or can't be: the popup tells it. */
    fun showCancelPopup(title: Int, description: Int?) {
        ConfirmPopupBuilder(requireActivity()).apply {
            setTitleRes(title)
            description?.let { setDescriptionRes(it) }
            setPositiveTextRes(android.R.string.ok)
            useFadeAnimation = true
            setAnchorView(requireActivity().window.decorView)
            show()
        }
    }

    /** While a payment is under way, the pay button can't be pressed again. */
    fun setPaymentInProgress(inProgress: Boolean) {
        binding?.btnPay?.isEnabled = !inProgress
        if (inProgress) progress?.show(view) else progress?.hide()
    }

    /** The pay button names the method [titleRes] and the amount [price]. */
    fun setPayButtonText(titleRes: Int, price: String) {
        binding?.btnPay?.text = getString(titleRes) + " " + price
    }

    /** The pay button shows once a method's form is there. */
    fun refreshButtons() {
        binding?.btnPay?.visibility = View.VISIBLE
    }

    fun showThreeDsProgress() = setPaymentInProgress(true)

    /** Stops following the payment's status. */
    fun clearPolling() {
        viewModel.orderPolling?.cancel()
    }

    /** The payment under way is kept, so that it goes on when the app comes back from the provider. */
    fun startPayment(methods: PaymentMethods, provider: PaymentProvider? = null, action: Action? = null) {
        flowHandler = this
        val orderId = viewModel.orderId ?: return
        val paymentId = viewModel.savedState.get<String>("paymentId") ?: return
        viewModel.updateStatus(initTime, methods, orderId, paymentId, isRedirecting)
    }

    /** The payment under way moved on to the provider's [action]. */
    fun handle(provider: PaymentProvider, action: Action?, payload: SatispayPayload?) {
        startPayment(selectedPaymentMethod ?: return, provider, action)
    }

    /** Satispay's payment goes on in its app. */
    fun handleSatispayPayload(payload: SatispayPayload) = onPaymentAction(PaymentProvider.SATISPAY, null, payload)

    /** Pays with the stored card [method]: its form asks for what the card needs (the security code). */
    fun payWithStoredMethod(method: StoredPaymentMethod, showZipcode: Boolean) {
        val configuration = CardConfiguration.Builder(paymentConfigFactory.activity, AdyenSettings.clientKey())
            .setEnvironment(AdyenSettings.environment())
            .build()
        val cardComponent = CardComponent.PROVIDER.get(paymentConfigFactory.fragment, method, configuration) as CardComponent
        val cardView = CardView(requireContext())
        cardView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding!!.rootView.removeAllViews()
        binding!!.rootView.addView(cardView)
        refreshButtons()
        cardView.attach(cardComponent, viewLifecycleOwner)
        cardComponent.observe(viewLifecycleOwner, CardStateObserver(this, cardComponent, showZipcode, 1))
        cardComponent.observeErrors(viewLifecycleOwner, CheckoutObserver(this, 2))
    }

    /** The order stood without a payment: the purchase success screen opens for it. */
    fun onItemSelected(item: Item, source: String) {
        checkoutViewModel.getOrderId()?.let { proceedWithOrder(it) }
    }

    // The names that the payment method buttons' actions use for the same calls.
    fun getPaymentViewModel(): PaymentViewModel = viewModel
    fun getCheckoutViewModel(): PaymentViewModel = viewModel
    fun prepareForSubmit() = onPaymentConfirmed()
    fun submitPayment(payload: AuthorizationPayload) = authorize(payload)
}
