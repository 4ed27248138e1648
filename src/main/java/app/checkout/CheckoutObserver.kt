/*
 * Routes LiveData emissions from the checkout flow to a CheckoutFragment, with the handler picked
 * by an integer type code fixed when the observer is built. onChanged casts each value to the
 * class that code expects (action data, a component error, a component state, an order id string
 * or a PaymentEvent) and either hands it to onActionComponentData, onComponentError or
 * onComponentState or handles it inline. The PaymentEvent branch builds Adyen components and
 * registers new CheckoutObserver instances with other codes on the fragment's view lifecycle, so
 * one observer's event creates the observers for the component it shows. The handlers share state
 * held on the fragment, its paymentViewModel and checkoutViewModel (orderId, isRedirecting, the
 * saved state handle) and the resume data in AppSettings.
 */
package app.checkout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import app.checkout.EmbeddedCheckoutFragment as CheckoutFragment2
import androidx.lifecycle.Observer

import app.adyen.AdyenSettings
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.checkout.model.AwaitEvent
import app.checkout.model.BcmcPayment
import app.checkout.model.BiometricPayment
import app.checkout.model.BlikPayment
import app.checkout.model.BraintreeEvent
import app.checkout.model.CancelledEvent
import app.checkout.model.CardPayment
import app.checkout.model.CharityPayment
import app.checkout.model.DonationPayment
import app.checkout.model.ErrorEvent
import app.checkout.model.FailedEvent
import app.checkout.model.FakeDoorPayment
import app.checkout.model.GeneralError
import app.checkout.model.GooglePayAvailability
import app.checkout.model.IdealPayment
import app.checkout.model.MBWayPayment
import app.checkout.model.NetworkError
import app.checkout.model.OrderAbort
import app.checkout.model.OrderConfirmed
import app.checkout.model.PaymentCompletedEvent
import app.checkout.model.PaymentError
import app.checkout.model.PaymentEvent
import app.checkout.model.PaymentTimeoutEvent
import app.checkout.model.PaymentTypeEvent
import app.checkout.model.QrCodeEvent
import app.checkout.model.ReauthorizationEvent
import app.checkout.model.RecurringPayment
import app.checkout.model.RedirectEvent
import app.checkout.model.SatispayEvent
import app.checkout.model.SatispayPayment
import app.checkout.model.StoredCardPayment
import app.checkout.model.StoredPaymentEvent
import app.checkout.model.ThreeDSecureEvent
import app.checkout.model.ThrowableHolder
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.VoucherPopupFragment
import app.discover.view.DimensionUtils
import app.format.formatAmount
import app.checkout.GooglePayAvailabilityCallback2 as GooglePayAvailabilityCallback
import app.order2.AppSettings2 as AppSettings
import app.ui.setOnSafeClickListener

import com.adyen.checkout.bcmc.BcmcComponent
import com.adyen.checkout.bcmc.BcmcConfiguration
import com.adyen.checkout.blik.BlikComponent
import com.adyen.checkout.blik.BlikConfiguration
import com.adyen.checkout.card.AddressConfiguration
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.ideal.IdealComponent
import com.adyen.checkout.ideal.IdealConfiguration
import com.adyen.checkout.mbway.MBWayComponent
import com.adyen.checkout.mbway.MBWayConfiguration
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType
import com.braintreepayments.api.VenmoPaymentMethodUsage
import com.braintreepayments.api.VenmoRequest

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.json.JSONObject

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Each instance serves one LiveData stream, and type selects how onChanged reads the value. A code
 * that does not match the value's runtime class makes the cast in onChanged throw
 * ClassCastException, so the code given at each observe call has to fit what that stream emits.
 * Codes 1, 4, 6, 7, 8, 9, 10, 11, 12, 13 and 14 are constructed by branches of this class for the
 * components those branches build.
 */
class CheckoutObserver<T>(
    val fragment: CheckoutFragment,
    val type: Int,
) : Observer<T> {

    /**
     * Sends the details of an Adyen action result to submitAuthorization as an
     * adyenAdditionalAuthorizationPayload for provider ADYEN. Code 0 can recover a missing payment
     * order from the stored resume data and stops polling before submitting. Any other code, such
     * as 17 from onChanged, only checks for a missing order id and leaves polling alone.
     */
    fun onActionComponentData(data: ActionComponentData) {
        when (type) {
            0 -> {
                // With no orderId in paymentViewModel, the resume state in AppSettings decides
                // whether the details can still be submitted.
                if (fragment.paymentViewModel.orderId == null) {
                    // Resume data is only trusted for 12 minutes after it was stored
                    if (AppSettings
                            .resumeState()
                            .initTime == 0L ||
                        System.currentTimeMillis() - AppSettings.resumeState().initTime >= TimeUnit.MINUTES.toMillis(12)
                    ) {
                        // Reached when initTime is 0 or the stored state is too old. State stored
                        // 5 minutes ago gives 300000 ms, which is below the 720000 ms limit and
                        // passes. Exactly 12 minutes gives 720000 ms and lands here, because the
                        // test is >=.
                        fragment.progress?.hide()
                        Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        // Returning here sends nothing and leaves any polling running.
                        return
                    } else {
                        // For fresh resume state, its paymentId is written into the view model's
                        // saved state under the paymentId key. The submit call below still
                        // requires paymentViewModel.orderId to be non-null when it runs, because
                        // of the !!.
                        fragment.paymentViewModel.savedStateHandle.set(
                            "paymentId",
                            AppSettings.resumeState().paymentId,
                        )
                    }
                }
                // Order polling is stopped both through the fragment and by cancelling the view
                // model's polling job before the authorization goes out, so no earlier poll keeps
                // running alongside it.
                fragment.clearPolling()
                fragment.paymentViewModel.pollingJob?.cancel()
                // The payload is the JSON text of data.details, and isDonation is read from the
                // view model at this moment.
                fragment.paymentViewModel.submitAuthorization(
                    AuthorizationPayload(
                        isDonation = fragment.paymentViewModel.isDonation,
                        type = "adyenAdditionalAuthorizationPayload",
                        payload = data.details.toString(),
                    ),
                    fragment.paymentViewModel.orderId!!,
                    "ADYEN",
                )
            }

            else -> {
                // Codes other than 0 have no resume fallback. A missing orderId hides the progress
                // indicator and shows the generic error toast instead of submitting.
                if (fragment.paymentViewModel.orderId == null) {
                    fragment.progress?.hide()
                    Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                } else {
                    fragment.paymentViewModel.submitAuthorization(
                        AuthorizationPayload(
                            isDonation = fragment.paymentViewModel.isDonation,
                            type = "adyenAdditionalAuthorizationPayload",
                            payload = data.details.toString(),
                        ),
                        fragment.paymentViewModel.orderId!!,
                        "ADYEN",
                    )
                }
            }
        }
    }

    /**
     * Handles an Adyen component error. Apart from a redirect-to-app failure under code 16, every
     * code runs the same steps in the same order: createOrderIfNeeded, showPaymentError with no
     * error, DimensionUtils.showException for the CheckoutException, and a CORE_PURCHASE_ERROR
     * tracking event. That event's MESSAGE is the component's error text. Only its TYPE label
     * differs between codes.
     */
    fun onComponentError(error: ComponentError) {
        when (type) {
            // Code 1 is registered on the CardComponent built in the CardPayment branch, hence the
            // CREDITCARD label.
            1 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "CREDITCARD",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // No branch in this class constructs code 2. Its label marks errors from a saved card.
            2 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "Saved CREDITCARD",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // Code 4 is registered on the await component in the AwaitEvent branch.
            4 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "Await",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // No branch in this class constructs code 5, which carries the GOOGLEPAY label.
            5 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "GOOGLEPAY",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // Code 6 is registered on the QR code component in the QrCodeEvent branch.
            6 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "QRCode",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // Code 8 is the error observer of the BCMC component built for a BcmcPayment event.
            8 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "BCMCCARD",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // Code 10 is the error observer of the BLIK component built for a BlikPayment event.
            10 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "BLIK",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // Code 12 is the error observer of the iDEAL component built for an IdealPayment
            // event.
            12 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "IDEAL",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            // Code 14 is the error observer of the MBWay component built for an MBWayPayment
            // event.
            14 -> {
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "MBWAY",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }

            16 -> {
                // The exact text "Redirect to app failed." is matched only while isRedirecting is
                // true, which the QrCodeEvent, RedirectEvent and AwaitEvent branches set. In that
                // case nothing is shown or tracked. Instead, payment is marked not in progress,
                // both polling jobs are cancelled, and FragmentRunnable is posted to the main
                // looper to run after 100 ms. Any other message, or this message while not
                // redirecting, takes the common error path with the Redirect label.
                if (fragment.isRedirecting && error.errorMessage == "Redirect to app failed.") {
                    fragment.setPaymentInProgress(false)
                    val model = fragment.paymentViewModel
                    model.orderPolling?.cancel()
                    model.pollingJob?.cancel()
                    Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(fragment, 1), 100L)
                } else {
                    fragment.checkoutViewModel.createOrderIfNeeded()
                    fragment.showPaymentError(null)
                    val exception: CheckoutException = error.exception
                    DimensionUtils.showException(null, exception)
                    fragment.checkoutViewModel.trackEvent(
                        TrackingEvent.CORE_PURCHASE_ERROR,
                        mapOf(
                            AnalyticsKey.TYPE to "Redirect",
                            AnalyticsKey.MESSAGE to error.errorMessage,
                        ),
                    )
                }
            }

            else -> {
                // Every code not matched above is tracked with the 3DS2 label. From onChanged,
                // that means any code of 18 or more, or below 0.
                fragment.checkoutViewModel.createOrderIfNeeded()
                fragment.showPaymentError(null)
                val exception: CheckoutException = error.exception
                DimensionUtils.showException(null, exception)
                fragment.checkoutViewModel.trackEvent(
                    TrackingEvent.CORE_PURCHASE_ERROR,
                    mapOf(
                        AnalyticsKey.TYPE to "3DS2",
                        AnalyticsKey.MESSAGE to error.errorMessage,
                    ),
                )
            }
        }
    }

    /**
     * Reacts to a component's input state while the fragment has a view. The pay button is enabled
     * only while state.isValid is true, and a new click handler built from this state is set on
     * every emission, so a tap acts on the most recent state. Code 7 comes from the BCMC
     * component, 9 from BLIK, 11 from iDEAL, and the fallback branch serves code 13 from MBWay.
     */
    fun onComponentState(state: GenericComponentState<*>) {
        when (type) {
            7 -> {
                // Emissions that arrive while the fragment has no view are dropped, so the binding
                // is dereferenced only when a view exists.
                if (fragment.view != null) {
                    fragment.binding!!.btnPay.isEnabled = state.isValid
                    fragment.binding!!.btnPay.setOnSafeClickListener(PaymentClickHandler(fragment, state))
                }
            }

            9 -> {
                if (fragment.view != null) {
                    fragment.binding!!.btnPay.isEnabled = state.isValid
                    fragment.binding!!.btnPay.setOnSafeClickListener(AdyenAuthorizationAction(fragment, state))
                }
            }

            11 -> {
                if (fragment.view != null) {
                    fragment.binding!!.btnPay.isEnabled = state.isValid
                    fragment.binding!!.btnPay.setOnSafeClickListener(AdyenAuthorizationSubmit(fragment, state))
                }
            }

            else -> {
                // From onChanged, only code 13 reaches this branch. Unlike the other codes, it
                // also sets the MBWAY pay button text with the price from formatAmount(1) and
                // refreshes the buttons on each emission.
                if (fragment.view != null) {
                    fragment.binding!!.btnPay.isEnabled = state.isValid
                    fragment.setPayButtonText(PaymentType.MBWAY.titleResId, fragment.price.formatAmount(1))
                    fragment.refreshButtons()
                    fragment.binding!!.btnPay.setOnSafeClickListener(PaymentMethodSubmitAction(fragment, state))
                }
            }
        }
    }

    /**
     * Dispatches each emitted value by type. Codes 3 and 15 are handled inline. The rest go to one
     * of the three handlers above, with the value cast to the class that handler takes.
     */
    override fun onChanged(value: T) {
        when (type) {
            0 -> onActionComponentData(value as ActionComponentData)

            1 -> onComponentError(value as ComponentError)

            2 -> onComponentError(value as ComponentError)

            // Code 3 receives an order id as a String. If strong biometrics are available, the
            // user is offered to enable them and the id is kept for the popup's two actions.
            // Otherwise the flow goes on at once.
            3 -> {
                val orderIdToSave = value as String
                fragment.setPaymentInProgress(false)
                // Only BIOMETRIC_SUCCESS for BIOMETRIC_STRONG shows the popup. Any other result,
                // such as no enrolled biometrics or no hardware, takes the else branch.
                if (BiometricManager.from(fragment.requireContext())
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                    BiometricManager.BIOMETRIC_SUCCESS
                ) {
                    // Both popup buttons receive orderIdToSave, so the id from this emission
                    // reaches whichever action runs. The two buttons differ only in the first
                    // argument passed to BiometricSaveAction.
                    ConfirmPopupBuilder(fragment.requireActivity()).apply {
                        title = fragment.getString(R.string.checkout_enble_biometrics_title)
                        description = fragment.getString(R.string.checkout_enble_biometrics_description)
                        setPositiveTextRes(R.string.checkout_enble_biometrics_btn_yes)
                        onPositiveClick = BiometricSaveAction(0, fragment, orderIdToSave)
                        setNegativeTextRes(R.string.checkout_enble_biometrics_btn_no)
                        onNegativeClick = BiometricSaveAction(1, fragment, orderIdToSave)
                        focusable = false
                        setAnchorView(fragment.requireView())
                    }.also {
                        it.show()
                    }
                    // While the popup is up, the pay button and psThree are disabled and psTwo is
                    // made non-clickable. Nothing in this branch turns them back on.
                    fragment.binding!!.btnPay.isEnabled = false
                    fragment.binding!!.psThree.isEnabled = false
                    fragment.binding!!.psTwo.isClickable = false
                    // The overlay is added only if rootView has children and a fragment tagged
                    // CHECKOUT exists. That fragment is cast to EmbeddedCheckoutFragment, so a
                    // fragment of another class under the same tag would throw ClassCastException.
                    if (fragment.binding!!.rootView.childCount > 0) {
                        val checkoutFragment = fragment.parentFragmentManager.findFragmentByTag("CHECKOUT")
                        if (checkoutFragment != null) {
                            val parentFragment = checkoutFragment as CheckoutFragment2
                            val parentBinding = parentFragment.binding!!
                            // Transparent overlay that swallows touches while the popup is shown
                            val overlay = ImageView(parentFragment.requireContext())
                            overlay.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                )
                            overlay.setBackgroundColor(
                                ContextCompat.getColor(parentFragment.requireContext(), android.R.color.transparent),
                            )
                            overlay.isClickable = true
                            // The overlay goes into overlayContainer in the parent fragment's
                            // layout, not this fragment's, and this branch never removes it.
                            parentBinding.overlayContainer.addView(overlay)
                        }
                        // requestLayout runs whenever rootView has children, even when no CHECKOUT
                        // fragment was found.
                        fragment.binding!!.rootView.requestLayout()
                    }
                } else {
                    // Without strong biometrics, the next step is decided by the order id in
                    // checkoutViewModel, not by the emitted string. proceedWithOrder runs when
                    // that id is set, and handleMissingOrder runs when it is null.
                    fragment.checkoutViewModel.orderId?.let { orderId ->
                        fragment.proceedWithOrder(orderId)
                    } ?: fragment.handleMissingOrder()
                }
            }

            4 -> onComponentError(value as ComponentError)

            5 -> onComponentError(value as ComponentError)

            6 -> onComponentError(value as ComponentError)

            7 -> onComponentState(value as GenericComponentState<*>)

            8 -> onComponentError(value as ComponentError)

            9 -> onComponentState(value as GenericComponentState<*>)

            10 -> onComponentError(value as ComponentError)

            11 -> onComponentState(value as GenericComponentState<*>)

            12 -> onComponentError(value as ComponentError)

            13 -> onComponentState(value as GenericComponentState<*>)

            14 -> onComponentError(value as ComponentError)

            // Code 15 carries a PaymentEvent. Each subclass below drives one step: building an
            // Adyen component, handing an action to a component, authorizing a payment, or closing
            // the screen. Subclasses not listed fall to the empty else and are ignored.
            15 -> {
                val event: PaymentEvent = value as PaymentEvent
                when (event) {
                    is BraintreeEvent -> {
                        // The Venmo request is single-use and not vaulted. If braintreeClient is
                        // null, the event does nothing. Otherwise the single argument of the
                        // tokenize callback is passed on to submitResult.
                        val request = VenmoRequest(VenmoPaymentMethodUsage.SINGLE_USE)
                        request.shouldVault = false
                        val client = fragment.braintreeClient
                        if (client != null) {
                            client.tokenizeVenmoAccount(
                                fragment.requireActivity(),
                                request,
                                { error -> fragment.submitResult(error) },
                            )
                        }
                    }

                    is ErrorEvent -> {
                        // ErrorEvent, NetworkError, GeneralError, FailedEvent, CancelledEvent and
                        // ReauthorizationEvent all just pass their code to showErrorDialog.
                        fragment.showErrorDialog(event.code)
                    }

                    is BcmcPayment -> {
                        // Builds a BCMC component from the client key and environment in
                        // AdyenSettings, shows saveCardLayout, sets the pay text and attaches the
                        // component to psEight. Its states go to a code 7 observer, which wires
                        // PaymentClickHandler to the pay button, and its errors to code 8. Both
                        // observers are bound to the view lifecycle, so LiveData drops them when
                        // the view is destroyed.
                        val factory = fragment.paymentConfigFactory
                        val bcmcConfiguration =
                            BcmcConfiguration.Builder(factory.activity, AdyenSettings.clientKey())
                                .setEnvironment(AdyenSettings.environment())
                                .build()
                        val bcmcComponent =
                            BcmcComponent.PROVIDER.get(factory.fragment, event.paymentMethod, bcmcConfiguration) as BcmcComponent
                        fragment.binding!!.saveCardLayout.visibility = View.VISIBLE
                        fragment.setPayButtonText(PaymentType.BCMCCARD.titleResId, fragment.price.formatAmount(1))
                        fragment.binding!!.psEight.attach(bcmcComponent, fragment.viewLifecycleOwner)
                        fragment.refreshButtons()
                        bcmcComponent.observe(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 7))
                        bcmcComponent.observeErrors(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 8))
                    }

                    is PaymentTypeEvent -> {
                        // Authorizing needs the checkout order id; when that id is null,
                        // handleMissingOrder runs instead. orderStartTime is fragment.initTime,
                        // and the tracked item type is null when checkoutViewModel has no item.
                        fragment.checkoutViewModel.orderId?.let { orderId ->
                            fragment.paymentViewModel.authorizePayment(
                                paymentMethod = event.type,
                                orderId = orderId,
                                orderStartTime = fragment.initTime,
                                orderItemType = fragment.checkoutViewModel.item?.itemTypeForTrackingValue(),
                            )
                        } ?: fragment.handleMissingOrder()
                    }

                    is BiometricPayment -> {
                        // The progress indicator is hidden first. With strong biometrics, payment
                        // waits for the prompt, whose callback runs on the main executor and
                        // receives event.type. setConfirmationRequired(false) skips the extra
                        // confirm step after passive biometrics. Without strong biometrics,
                        // event.type is selected as the payment method at once.
                        fragment.progress?.hide()
                        if (BiometricManager.from(fragment.requireContext())
                                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                            BiometricManager.BIOMETRIC_SUCCESS
                        ) {
                            val executor = ContextCompat.getMainExecutor(fragment.requireContext())
                            val promptInfo =
                                BiometricPrompt.PromptInfo.Builder()
                                    .setTitle(fragment.getString(R.string.checkout_biometric_promt_title))
                                    .setNegativeButtonText(fragment.getString(R.string.checkout_biometric_promt_cancel_txt))
                                    .setConfirmationRequired(false)
                                    .build()
                            BiometricPrompt(fragment, executor, BiometricPaymentCallback(fragment, event.type))
                                .authenticate(promptInfo)
                        } else {
                            fragment.paymentViewModel.selectPaymentMethod(event.type)
                        }
                    }

                    is CardPayment -> {
                        // Card brands come from the payment method. Names for which
                        // CardType.getByBrandName returns null are dropped, and null brands give
                        // an empty array. For example, two brand names of which only one resolves
                        // leave the form supporting just that one.
                        val paymentMethod = event.paymentMethod
                        val factory = fragment.paymentConfigFactory
                        val cardTypes: Array<CardType> =
                            paymentMethod.brands
                                ?.mapNotNull { brand -> CardType.getByBrandName(brand) }
                                ?.toTypedArray()
                                ?: emptyArray()
                        // showZipcode picks the address field: true asks for a postal code only,
                        // false asks for no address. The same flag is passed to CardStateObserver.
                        val showZipcode = event.showZipcode
                        val addressConfiguration =
                            if (showZipcode) {
                                AddressConfiguration.PostalCode
                            } else {
                                AddressConfiguration.None
                            }
                        // setShowStorePaymentField(false) hides the component's own store option,
                        // while the fragment's saveCardLayout is made visible below.
                        val cardConfiguration =
                            CardConfiguration.Builder(factory.activity, AdyenSettings.clientKey())
                                .setSupportedCardTypes(*cardTypes)
                                .setShowStorePaymentField(false)
                                .setEnvironment(AdyenSettings.environment())
                                .setAddressConfiguration(addressConfiguration)
                                .build()
                        val cardComponent =
                            CardComponent.PROVIDER.get(factory.fragment, paymentMethod, cardConfiguration) as CardComponent
                        val cardView = CardView(fragment.paymentConfigFactory.activity)
                        cardView.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                        // rootView is cleared before the new CardView is added, so a repeated
                        // CardPayment event replaces the form instead of stacking a second one.
                        fragment.binding!!.rootView.removeAllViews()
                        fragment.binding!!.rootView.addView(cardView)
                        fragment.binding!!.rootView.requestLayout()
                        fragment.binding!!.saveCardLayout.visibility = View.VISIBLE
                        fragment.refreshButtons()
                        val priceText = fragment.price.formatAmount(1)
                        fragment.setPayButtonText(PaymentType.CREDITCARD.titleResId, priceText)
                        // The component is attached after its view is in the layout. Its states go
                        // to CardStateObserver and its errors to a code 1 observer, both on the
                        // view lifecycle.
                        cardView.attach(cardComponent, fragment.viewLifecycleOwner)
                        cardComponent.observe(
                            fragment.viewLifecycleOwner,
                            CardStateObserver(fragment, cardComponent, showZipcode, 0),
                        )
                        cardComponent.observeErrors(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 1))
                    }

                    is StoredPaymentEvent -> {
                        fragment.payWithStoredMethod(event.method, event.showZipcode)
                    }

                    is GooglePayAvailability -> {
                        // Google Pay availability is checked only with a usable amount. A null
                        // price gives a blank currency and 0, and both fields must be set. A price
                        // of 450 minor units in EUR passes. A null price, or a price of 0 minor
                        // units, shows the generic error toast instead. The isAvailable result is
                        // delivered to GooglePayAvailabilityCallback.
                        fragment.progress?.hide()
                        val amount = Amount()
                        amount.currency = fragment.price?.currency ?: ""
                        amount.value = fragment.price?.minorUnits ?: 0
                        if (amount.currency != "" && amount.value != 0) {
                            val googlePayConfiguration =
                                fragment.paymentConfigFactory.createGooglePayConfiguration(amount, false)
                            GooglePayComponent.PROVIDER.isAvailable(
                                fragment.requireActivity().application,
                                event.paymentMethod,
                                googlePayConfiguration,
                                GooglePayAvailabilityCallback(fragment),
                            )
                        } else {
                            Toast.makeText(
                                fragment.requireContext(),
                                R.string.generic_err_undefined_error,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }

                    is IdealPayment -> {
                        // If the activity is finishing, no component is built and only the generic
                        // error toast is shown. The MBWay and BLIK branches use the same guard.
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        } else {
                            val factory = fragment.paymentConfigFactory
                            val idealConfiguration =
                                IdealConfiguration.Builder(factory.activity, AdyenSettings.clientKey())
                                    .setEnvironment(AdyenSettings.environment())
                                    .build()
                            val idealComponent =
                                IdealComponent.PROVIDER.get(factory.fragment, event.paymentMethod, idealConfiguration) as IdealComponent
                            // The iDEAL view and its observers are all bound to the view lifecycle.
                            fragment.binding!!.idealView.attach(idealComponent, fragment.viewLifecycleOwner)
                            fragment.setPayButtonText(PaymentType.IDEAL.titleResId, fragment.price.formatAmount(1))
                            fragment.refreshButtons()
                            // iDEAL states go to code 11, which wires AdyenAuthorizationSubmit to
                            // the pay button, and iDEAL errors go to code 12.
                            idealComponent.observe(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 11))
                            idealComponent.observeErrors(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 12))
                        }
                    }

                    is NetworkError -> {
                        fragment.showErrorDialog(event.code)
                    }

                    is GeneralError -> {
                        fragment.showErrorDialog(event.code)
                    }

                    is FailedEvent -> {
                        fragment.showErrorDialog(event.code)
                    }

                    is CancelledEvent -> {
                        fragment.showErrorDialog(event.code)
                    }

                    is ThreeDSecureEvent -> {
                        // The 3DS progress UI is shown first. Then the event's payload is parsed
                        // as JSON into an Adyen Action and handed to the 3DS2 component. A null
                        // payload throws at the !!, and text that is not valid JSON makes
                        // JSONObject throw JSONException.
                        fragment.showThreeDsProgress()
                        fragment.adyen3DS2Component.value.handleAction(
                            fragment.requireActivity(),
                            Action.SERIALIZER.deserialize(JSONObject(event.threeDSecureObject.payload!!)),
                        )
                    }

                    is MBWayPayment -> {
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        } else {
                            val factory = fragment.paymentConfigFactory
                            val mbwayConfiguration =
                                MBWayConfiguration.Builder(factory.activity, AdyenSettings.clientKey())
                                    .setEnvironment(AdyenSettings.environment())
                                    .build()
                            // Unlike the other components here, MBWayComponent is obtained with
                            // factory.activity as its owner rather than factory.fragment. This
                            // branch sets no pay text; the code 13 state observer does that on
                            // each emission, and code 14 takes the errors.
                            val mbwayComponent =
                                MBWayComponent.PROVIDER.get(factory.activity, event.paymentMethod, mbwayConfiguration) as MBWayComponent
                            fragment.binding!!.mbwayView.attach(mbwayComponent, fragment.viewLifecycleOwner)
                            mbwayComponent.observe(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 13))
                            mbwayComponent.observeErrors(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 14))
                        }
                    }

                    is ReauthorizationEvent -> {
                        fragment.showErrorDialog(event.code)
                    }

                    is BlikPayment -> {
                        if (fragment.requireActivity().isFinishing) {
                            Toast.makeText(fragment.requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        } else {
                            val factory = fragment.paymentConfigFactory
                            val blikConfiguration =
                                BlikConfiguration.Builder(factory.activity, AdyenSettings.clientKey())
                                    .setEnvironment(AdyenSettings.environment())
                                    .build()
                            val blikComponent =
                                BlikComponent.PROVIDER.get(factory.fragment, event.paymentMethod, blikConfiguration) as BlikComponent
                            // BLIK is shown in psFive. Its states go to code 9, which wires
                            // AdyenAuthorizationAction to the pay button, and its errors to code
                            // 10.
                            fragment.binding!!.psFive.attach(blikComponent, fragment.viewLifecycleOwner)
                            fragment.setPayButtonText(PaymentType.BLIK.titleResId, fragment.price.formatAmount(1))
                            fragment.refreshButtons()
                            blikComponent.observe(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 9))
                            blikComponent.observeErrors(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 10))
                        }
                    }

                    is StoredCardPayment -> {
                        // The stored method is rebuilt from the adyenPayload JSON of the selected
                        // method. Both selectedPaymentMethod and its adyenPayload must be
                        // non-null, or the !! throws.
                        val storedPaymentMethod =
                            StoredPaymentMethod.SERIALIZER.deserialize(
                                JSONObject(fragment.selectedPaymentMethod!!.adyenPayload!!),
                            )
                        fragment.payWithStoredMethod(storedPaymentMethod, fragment.selectedPaymentMethod!!.showZipcode)
                    }

                    is QrCodeEvent -> {
                        // States go to the fragment's stateObserver and errors to code 6, and both
                        // are attached before handleAction receives the action. isRedirecting is
                        // then set; the code 16 branch of onComponentError reads it.
                        fragment.qrCodeComponent.value.observe(fragment.viewLifecycleOwner, fragment.stateObserver)
                        fragment.qrCodeComponent.value.observeErrors(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 6))
                        fragment.qrCodeComponent.value.handleAction(fragment.requireActivity(), event.action)
                        fragment.isRedirecting = true
                        // startPayment runs only when there is no flowHandler. It requires
                        // checkoutViewModel.selectedPaymentMethod to be non-null.
                        if (fragment.flowHandler == null) {
                            fragment.startPayment(fragment.checkoutViewModel.selectedPaymentMethod!!)
                        }
                        // When a payment order id exists, resumePolling is saved as true in the
                        // view model's saved state, and polling starts with both the payment and
                        // checkout order ids.
                        if (fragment.paymentViewModel.orderId != null) {
                            fragment.paymentViewModel.savedStateHandle["resumePolling"] = true
                            fragment.paymentViewModel.pollOrder(fragment.paymentViewModel.orderId!!, fragment.checkoutViewModel.orderId)
                        }
                    }

                    is RedirectEvent -> {
                        // This matches the QR path, with two differences. Errors go to the
                        // fragment's errorObserver. When a flowHandler exists, the action is
                        // passed to it with provider ADYEN instead of starting the payment.
                        fragment.redirectComponent.value.observe(fragment.viewLifecycleOwner, fragment.stateObserver)
                        fragment.redirectComponent.value.observeErrors(fragment.viewLifecycleOwner, fragment.errorObserver)
                        fragment.redirectComponent.value.handleAction(fragment.requireActivity(), event.action)
                        fragment.isRedirecting = true
                        val flowHandler = fragment.flowHandler
                        if (flowHandler == null) {
                            fragment.startPayment(fragment.checkoutViewModel.selectedPaymentMethod!!, PaymentProvider.ADYEN, event.action)
                        } else {
                            flowHandler.handle(PaymentProvider.ADYEN, event.action, null)
                        }
                        if (fragment.paymentViewModel.orderId != null) {
                            fragment.paymentViewModel.savedStateHandle["resumePolling"] = true
                            fragment.paymentViewModel.pollOrder(fragment.paymentViewModel.orderId!!, fragment.checkoutViewModel.orderId)
                        }
                    }

                    is AwaitEvent -> {
                        // The await path uses error code 4 and, unlike the QR and redirect paths,
                        // starts no order polling here.
                        fragment.awaitComponent.value.observe(fragment.viewLifecycleOwner, fragment.stateObserver)
                        fragment.awaitComponent.value.observeErrors(fragment.viewLifecycleOwner, CheckoutObserver(fragment, 4))
                        fragment.awaitComponent.value.handleAction(fragment.requireActivity(), event.action)
                        fragment.isRedirecting = true
                        if (fragment.flowHandler == null) {
                            fragment.startPayment(fragment.checkoutViewModel.selectedPaymentMethod!!)
                        }
                    }

                    is RecurringPayment -> {
                        // Recurring payments authorize with a voucherAuthorizationPayload carrying
                        // the method's recurringId, which is null when recurringInfo is absent.
                        fragment.checkoutViewModel.orderId?.let { orderId ->
                            fragment.paymentViewModel.authorize(
                                payload =
                                    AuthorizationPayload(
                                        recurringId = event.type.recurringInfo?.recurringId,
                                        type = "voucherAuthorizationPayload",
                                    ),
                                paymentMethod = event.type,
                                orderId = orderId,
                                orderStartTime = fragment.initTime,
                                orderItemType = fragment.checkoutViewModel.item?.itemTypeForTrackingValue(),
                            )
                        } ?: fragment.handleMissingOrder()
                    }

                    is FakeDoorPayment -> {
                        // Fake door authorization takes its method from selectedPaymentMethod, not
                        // from the event, so that field must be non-null whenever a checkout order
                        // id exists.
                        fragment.checkoutViewModel.orderId?.let { orderId ->
                            fragment.paymentViewModel.authorize(
                                payload = AuthorizationPayload(type = "fakeDoorAuthorizationPayload"),
                                paymentMethod = fragment.selectedPaymentMethod!!,
                                orderId = orderId,
                                orderStartTime = fragment.initTime,
                                orderItemType = fragment.checkoutViewModel.item?.itemTypeForTrackingValue(),
                            )
                        } ?: fragment.handleMissingOrder()
                    }

                    is DonationPayment -> {
                        if (fragment.selectedPaymentMethod == null) {
                            fragment.handleMissingOrder()
                        }
                        // The voucher popup opens only if the activity is not finishing and
                        // fragment.voucherPopup is null. Its arguments carry the url of the first
                        // large icon and the recurring display value for FAKE_DOOR, each added
                        // only when the whole chain is non-null.
                        if (!fragment.requireActivity().isFinishing && fragment.voucherPopup == null) {
                            val arguments =
                                Bundle().apply {
                                    fragment.selectedPaymentMethod
                                        ?.icons
                                        ?.largeIcons
                                        ?.get(0)
                                        ?.url
                                        ?.let { putString("paymentMethodIcon", it) }
                                    fragment.selectedPaymentMethod
                                        ?.recurringInfo
                                        ?.getDisplayValue(PaymentType.FAKE_DOOR)
                                        ?.let { putString("paymentMethodName", it) }
                                    val recurringInfo = fragment.selectedPaymentMethod?.recurringInfo
                                    // With itemsLeft at 0, or no recurringInfo, the enableVouchers
                                    // key is left out rather than set to false.
                                    if (recurringInfo != null && recurringInfo.itemsLeft >= 1) {
                                        putBoolean("enableVouchers", true)
                                    }
                                }
                            val popup = VoucherPopupFragment()
                            popup.arguments = arguments
                            // The popup is stored on the fragment before show, so the voucherPopup
                            // check above blocks a second popup while this reference is kept.
                            fragment.voucherPopup = popup
                            popup.show(fragment.childFragmentManager, "ape_view")
                        }
                    }

                    is CharityPayment -> {
                        // Charity authorization passes event.type as the method with a
                        // charityAuthorizationPayload, and it needs the checkout order id.
                        fragment.checkoutViewModel.orderId?.let { orderId ->
                            fragment.paymentViewModel.authorize(
                                payload = AuthorizationPayload(type = "charityAuthorizationPayload"),
                                paymentMethod = event.type,
                                orderId = orderId,
                                orderStartTime = fragment.initTime,
                                orderItemType = fragment.checkoutViewModel.item?.itemTypeForTrackingValue(),
                            )
                        } ?: fragment.handleMissingOrder()
                    }

                    is OrderAbort -> {
                        // Before the abort result picks a popup, the fragment is dismissed, the
                        // resume data is cleared and the timeout job is cancelled. SUCCESS shows a
                        // title and description, ALREADY_ABORTED shows only a title, and any other
                        // unlisted state shows nothing.
                        fragment.dismissAllowingStateLoss()
                        AppSettings.clearResumeData()
                        fragment.paymentViewModel.timeoutJob?.cancel()
                        when (event.abortState) {
                            AbortState.SUCCESS -> {
                                fragment.showCancelPopup(
                                    R.string.order_has_been_canceled_popup_title,
                                    R.string.order_has_been_canceled_popup_description,
                                )
                            }

                            AbortState.ALREADY_ABORTED -> {
                                fragment.showCancelPopup(R.string.cancel_order_error_already_cancelled, null)
                            }

                            // When the order cannot be aborted because it is paid and a checkout
                            // order id exists, the flow continues as a normal order. Without an
                            // id, a deadline-exceeded popup is shown.
                            AbortState.CANNOT_ABORT_PAID_ORDER -> {
                                fragment.checkoutViewModel.orderId?.let { orderId ->
                                    fragment.proceedWithOrder(orderId)
                                } ?: fragment.showCancelPopup(R.string.cancel_order_error_deadline_exceeded, null)
                            }

                            else -> {}
                        }
                    }

                    is PaymentError -> {
                        fragment.showPaymentError(event.error)
                    }

                    is PaymentTimeoutEvent -> {
                        // On timeout, payment is marked not in progress and a single-button popup
                        // with the generic error title fades in. Its OK button runs DismissAction
                        // with 2 as its second argument.
                        fragment.setPaymentInProgress(false)
                        ConfirmPopupBuilder(fragment.requireActivity()).apply {
                            setTitleRes(R.string.generic_err_undefined_error)
                            setPositiveTextRes(android.R.string.ok)
                            focusable = false
                            useFadeAnimation = true
                            setAnchorView(fragment.requireView())
                            onPositiveClick = DismissAction(fragment, 2)
                        }.also {
                            it.show()
                        }
                    }

                    is OrderConfirmed -> {
                        // The progress indicator is hidden and the resume data cleared. If an item
                        // is set, onItemSelected receives it with "donation" when
                        // checkoutViewModel.isRefreshing is true, and an empty string otherwise.
                        // The fragment is dismissed either way.
                        fragment.progress?.hide()
                        fragment.setPaymentInProgress(false)
                        AppSettings.clearResumeData()
                        fragment.checkoutViewModel.item?.let {
                            fragment.callback.onItemSelected(
                                it,
                                if (fragment.checkoutViewModel.isRefreshing) "donation" else "",
                            )
                        }
                        fragment.dismissAllowingStateLoss()
                    }

                    is ThrowableHolder -> {
                        // On the JVM this CancellationException is the class kotlinx coroutines
                        // uses for cancellation, so cancellations are dropped without any message.
                        // Other throwables are checked in the fragment's lifecycleScope, and that
                        // check is cancelled if the fragment's lifecycle is destroyed.
                        val throwable = event.throwable
                        if (throwable !is CancellationException) fragment.lifecycleScope.launch {
                            val model = fragment.paymentViewModel
                            val showError =
                                if (model.orderId != null) {
                                    // When an order exists, an error is shown only if
                                    // isPaymentSuccessful reports false. The check runs in the
                                    // fragment's scope, so the main thread goes on meanwhile.
                                    !model.isPaymentSuccessful()
                                } else {
                                    true
                                }
                            // When an error is shown, four steps run in this order: the progress
                            // indicator is hidden, the throwable is reported, the fragment is
                            // dismissed and the resume data is cleared. A payment reported as
                            // successful leaves the screen untouched.
                            if (showError) {
                                fragment.progress?.hide()
                                DimensionUtils.showError(fragment.requireContext(), throwable)
                                fragment.dismissAllowingStateLoss()
                                AppSettings.clearResumeData()
                            }
                        }
                    }

                    is SatispayPayment -> {
                        // startPayment runs first. Then the return URL is placed in the view
                        // model's saved state before submitPayment sends a
                        // satispayAuthorizationPayload.
                        fragment.startPayment(fragment.checkoutViewModel.selectedPaymentMethod!!)
                        val payload = AuthorizationPayload(type = "satispayAuthorizationPayload")
                        fragment.paymentViewModel.savedStateHandle["returnUrl"] = "https://share.shop.example/payments"
                        fragment.submitPayment(payload)
                    }

                    is SatispayEvent -> {
                        fragment.handleSatispayPayload(event.payload)
                    }

                    is PaymentCompletedEvent -> {
                        // This event uses the order id it carries, not the one in
                        // checkoutViewModel.
                        fragment.proceedWithOrder(event.orderId)
                    }

                    else -> {}
                }
            }

            // Code 16 errors include the redirect-to-app case that onComponentError handles
            // specially.
            16 -> onComponentError(value as ComponentError)

            // Code 17 takes the action path without the resume-state recovery and polling stop
            // that code 0 has.
            17 -> onActionComponentData(value as ActionComponentData)

            else -> onComponentError(value as ComponentError)
        }
    }
}
