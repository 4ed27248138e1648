/*
 * Turns values emitted to an androidx Observer into updates on an embedded checkout fragment. The
 * constructor's caseIndex fixes how every incoming value is cast and handled, so one instance
 * serves one stream type. The handlers read the fragment's view model and write straight into the
 * fragment's shared state: binding views, the adapter's list, loadingOverlay, popupDialog,
 * isClosing and orderCreatedAt. Boolean streams go through onFlagChanged. Lists, pairs, state
 * enums and errors are handled inline in onChanged.
 */
package app.checkout

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.ManufactureDialog
import app.checkout3.PaymentOptionIconView
import androidx.transition.TransitionManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import app.discover.view.DimensionUtils
import java.util.concurrent.CancellationException

/**
 * Each instance is bound to one caseIndex. A value of the wrong type for that index fails its cast
 * with a ClassCastException rather than being skipped.
 */
class CheckoutObserver2(
    val fragment: EmbeddedCheckoutFragment,
    val caseIndex: Int
) : Observer<Any?> {

    // Handles the boolean observers (cases 4 and 5).
    fun onFlagChanged(flag: Boolean) {
        // Index 4 starts the payment. Any other index that reaches here (5, from onChanged) only
        // shows a generic error popup, and only when the flag is true.
        when (caseIndex) {
            4 -> {
                // A manufacturer item takes priority over the flag: the flag value is ignored and
                // a dialog is shown instead.
                if (fragment.viewModel.isManufacturerItem()) {
                    // Nothing happens while the fragment has no activity. The popupDialog null
                    // check stops repeated emissions from opening a second dialog while the field
                    // stays set.
                    fragment.activity?.let { activity ->
                        if (fragment.popupDialog == null) {
                            fragment.popupDialog = ManufactureDialog(fragment)
                            fragment.popupDialog!!.show(activity.supportFragmentManager, "Manufacture")
                        }
                    }
                } else if (flag) {
                    try {
                        var paymentOption = fragment.viewModel.defaultPaymentMethod
                        // With no default method, the first listed one is used. A null or empty
                        // list throws here and lands in the catch below, the same as a failure
                        // while starting the payment.
                        if (paymentOption == null) paymentOption = fragment.viewModel.getPaymentMethods()!![0]
                        // The timestamp is recorded before the selection and start calls, so it
                        // stays set even if those calls throw.
                        fragment.orderCreatedAt = System.currentTimeMillis()
                        fragment.viewModel.selectPaymentMethod(paymentOption)
                        fragment.startEmbeddedPayment(paymentOption)
                    } catch (e: Exception) {
                        // Any exception from choosing or starting the payment is tracked with the
                        // exception attached. Then the overlay is hidden, the checkout is closed
                        // and reset, and a short unknown-error toast is shown.
                        fragment.viewModel.trackEvent(
                            TrackingEvent.DEBUG_PAYMENT_FAILED,
                            mapOf(
                                AnalyticsKey.EXCEPTION to e)
                        )
                        if (fragment.loadingOverlay != null) fragment.loadingOverlay!!.hide()
                        fragment.closeAndReset(false)
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.payment_methods_toast_unknown_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // On a false flag no payment is started: the overlay is removed and the time
                    // is stamped before the presentation is tracked.
                    if (fragment.loadingOverlay != null) fragment.loadingOverlay!!.hide()
                    fragment.orderCreatedAt = System.currentTimeMillis()
                    fragment.trackPaymentOptionsPresented()
                }
            }
            else -> {
                if (flag) {
                    ConfirmPopupBuilder(fragment.requireActivity()).apply {
                        setTitleRes(R.string.generic_err_undefined_error)
                        setPositiveTextRes(android.R.string.ok)
                        focusable = false
                        useFadeAnimation = true
                        setAnchorView(fragment.requireView())
                        // Index 3 is passed here, distinct from the 0, 1 and 2 used by the
                        // payment-state popups below.
                        onPositiveClick = DiscoverNavigationAction(fragment, 3)
                        show()
                    }
                }
            }
        }
    }

    /**
     * Dispatches on caseIndex: 0 is a payment-method list, 1 a delete-result pair, 2 a payment
     * methods state, 3 an abort state, 4 and 5 booleans, and any other index a Throwable.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val options = value as List<PaymentMethods>
                fragment.binding!!.llPaymentMethods.removeAllViews()
                fragment.binding!!.llPaymentMethods.visibility = View.VISIBLE
                // Icon resource ids are collected in a set, so several methods that share an icon
                // produce one view. Fake-door entries skip the set and each get their own
                // URL-based icon, added before all resource icons. Example: two card methods with
                // one icon plus one fake door give two views.
                val paymentOptionResIds = HashSet<Int>()
                for (paymentMethods in options) {
                    if (paymentMethods.paymentType === PaymentType.FAKE_DOOR) {
                        val optionIcon =
                            PaymentOptionIconView(fragment.requireActivity(), paymentMethods.icons?.smallIcons?.firstOrNull()?.url)
                        fragment.binding!!.llPaymentMethods.addView(optionIcon)
                        continue
                    }
                    // A null paymentType on an entry that is not a fake door throws here.
                    val resId: Int = paymentMethods.paymentType!!.iconResId
                    paymentOptionResIds.add(resId)
                }

                // HashSet iteration order is unspecified, so the resource icons may not follow the
                // order of the incoming list.
                for (i in paymentOptionResIds) {
                    val optionIcon =
                        PaymentOptionIconView(fragment.requireActivity(), i)
                    fragment.binding!!.llPaymentMethods.addView(optionIcon)
                }

                // With more than three child icons, a global layout listener gets the row, the
                // fragment and the collected ids. Three or fewer leave the row as built.
                if (fragment.binding!!.llPaymentMethods.childCount > 3) {
                    val paymentMethodsLayout = fragment.binding!!.llPaymentMethods
                    paymentMethodsLayout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(
                        paymentMethodsLayout, fragment, paymentOptionResIds, 0))
                }
            }
            1 -> {
                // The pair carries a success flag first and the removed item's position second. A
                // false flag only shows the unknown-error toast.
                val statusCode = value as Pair<*, *>
                if (statusCode.first as Boolean) {
                    // Starting the transition before the list edits lets the container's current
                    // state be captured as the starting point of the change.
                    TransitionManager.beginDelayedTransition(fragment.binding!!.frameContainer, null)
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val position = (statusCode.second as Number).toInt()
                        val items = adapter.options
                        // Position 1 and above removes one row. At position 0, if the next row has
                        // item type 1, both rows go: with [A, B(type 1), C] only C remains and a
                        // range of two is notified. Otherwise only row 0 is removed.
                        if (position >= 1) {
                            items.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        } else if (position + 1 < items.size && (items[position + 1] as PaymentMethodWrapper).getItemType() == 1) {
                            // The removed entry and the one following it go together
                            items.removeAt(1)
                            // Index 1 is removed first so that index 0 still points at the
                            // original first row. In the other order, the second removal would hit
                            // the former third row.
                            items.removeAt(0)
                            adapter.notifyItemRangeRemoved(0, 2)
                        } else {
                            items.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        }
                    }

                    // The delete's transition on the container is ended at once, each running one
                    // brought to its end state.
                    val view: FrameLayout = fragment.binding!!.frameContainer
                    TransitionManager.endTransitions(view)
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val status = value as PaymentMethodsState
                // Only success builds the payment options. Each of the three failure states shows
                // an OK popup with its own message and a distinct action index. Any other state is
                // ignored.
                when (status) {
                    PaymentMethodsState.SUCCESS -> {
                        fragment.setupPaymentOptions()
                    }
                    PaymentMethodsState.UNKNOWN ->
                        ConfirmPopupBuilder(fragment.requireActivity()).apply {
                            setTitleRes(R.string.generic_err_undefined_error)
                            setPositiveTextRes(android.R.string.ok)
                            focusable = false
                            useFadeAnimation = true
                            setAnchorView(fragment.requireView())
                            onPositiveClick = DiscoverNavigationAction(fragment, 0)
                            show()
                        }
                    PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE ->
                        ConfirmPopupBuilder(fragment.requireActivity()).apply {
                            setTitleRes(R.string.checkout_payment_method_no_available_methods)
                            setPositiveTextRes(android.R.string.ok)
                            focusable = false
                            useFadeAnimation = true
                            setAnchorView(fragment.requireView())
                            onPositiveClick = DiscoverNavigationAction(fragment, 1)
                            show()
                        }
                    PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED ->
                        ConfirmPopupBuilder(fragment.requireActivity()).apply {
                            setTitleRes(R.string.checkout_payment_method_user_country_not_supported)
                            setPositiveTextRes(android.R.string.ok)
                            focusable = false
                            useFadeAnimation = true
                            setAnchorView(fragment.requireView())
                            onPositiveClick = DiscoverNavigationAction(fragment, 2)
                            show()
                        }
                    else -> {}
                }
            }
            3 -> {
                val state = value as AbortState
                // The overlay is hidden for every abort result, even when no close is in progress.
                if (fragment.loadingOverlay != null) {
                    fragment.loadingOverlay!!.hide()
                }

                // Results are only acted on while a close is pending, and other AbortState values
                // show nothing. isClosing is cleared afterwards in every case, so later results
                // are ignored until the flag is set again.
                if (fragment.isClosing) {
                    if (state == AbortState.SUCCESS) {
                        fragment.showOrderCanceledPopup()
                    } else if (state == AbortState.ALREADY_ABORTED) {
                        fragment.showErrorDialog(
                            R.string.cancel_order_error_already_cancelled)
                    } else if (state == AbortState.CANNOT_ABORT_PAID_ORDER) {
                        fragment.showErrorDialog(
                            R.string.cancel_order_error_deadline_exceeded)
                    }

                    fragment.isClosing = false
                }
            }
            4 -> onFlagChanged(value as Boolean)
            5 -> onFlagChanged(value as Boolean)
            else -> {
                val error = value as Throwable
                // Cancellation, including its subclasses, is ignored, so a cancelled request
                // neither closes the checkout nor shows an error.
                if (error !is CancellationException) {
                    if (fragment.loadingOverlay != null) fragment.loadingOverlay!!.hide()
                    // skipCloseOnError is a one-shot switch. When set, it spares this one error
                    // from closing the checkout, and it is reset to false whatever its value was.
                    if (!fragment.viewModel.skipCloseOnError) {
                        fragment.closeAndReset(false)
                    }
                    fragment.viewModel.skipCloseOnError = false
                    fragment.goToStep(1)
                    val context: Context = fragment.requireContext()
                    DimensionUtils.showError(context, error)
                }
            }
        }
    }
}
