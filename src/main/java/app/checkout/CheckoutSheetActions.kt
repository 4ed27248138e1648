/*
 * Dispatches the embedded checkout sheet's callbacks by kind. Kinds 0 to 6 handle back or close
 * handling, reloading payment methods, resetting and dismissing. Any higher kind treats its
 * payload as a PaymentMethodWrapper and passes it to onPaymentMethodSelected. There, kind 7
 * launches a card deletion and every other kind selects an active method, either opening a voucher
 * popup or starting the embedded payment. Both paths then hand the method to onDone, the sheet's
 * own follow-up step.
 */
package app.checkout

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.checkout2.DeleteCardCoroutine
import app.checkout3.VoucherPopupFragment
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch

class CheckoutSheetActions(
    private val sheet: EmbeddedCheckoutFragment,
    private val kind: Int,
    // The sheet's own step after a select (8) or delete (7): a new default, an unlinked method.
    private val onDone: ((PaymentMethods) -> Unit)? = null,
) : Function1<Any, Unit> {

    /**
     * The result is the value of the chosen branch. A wrapper without payment methods, or a
     * selection whose card is not ACTIVE, does nothing at all, so onDone is not called either.
     */
    fun onPaymentMethodSelected(wrapper: PaymentMethodWrapper) = when (kind) {
        7 -> {
            wrapper.paymentMethods?.let { paymentMethod ->
                val viewModel = sheet.viewModel
                // indexOf gives -1 when the wrapper is not among the adapter options. That index
                // is passed on to the delete coroutine as is.
                val index = sheet.adapter!!.options.indexOf(wrapper)
                viewModel.viewModelScope.launch(
                    block = DeleteCardCoroutine(paymentMethod, viewModel, index),
                )
                // onDone is called right after launch and does not wait for the deletion coroutine
                // to finish.
                onDone?.invoke(paymentMethod)
            }
        }
        else -> {
            // Only ACTIVE cards go on to selection. Tracking and onDone are skipped for other
            // statuses.
            wrapper.paymentMethods?.takeIf { paymentMethod ->
                paymentMethod.cardStatus == CardStatus.ACTIVE
            }?.let { paymentMethod ->
                val brand = paymentMethod.paymentType
                // A FAKE_DOOR method without vouchers enabled is never selected or paid. The popup
                // is shown instead, with an icon and name only when each is present.
                if (brand == PaymentType.FAKE_DOOR && !paymentMethod.hasVouchersEnabled) {
                    val voucherBundle = Bundle().apply {
                        paymentMethod.icons?.largeIcons?.firstOrNull()?.url?.let { voucherIcon ->
                            putString("paymentMethodIcon", voucherIcon)
                        }
                        paymentMethod.recurringInfo?.let { info ->
                            info.getDisplayValue(PaymentType.FAKE_DOOR)?.let { brandName ->
                                putString("paymentMethodName", brandName)
                            }
                        }
                    }
                    val voucherPopup = VoucherPopupFragment().apply { arguments = voucherBundle }
                    // The popup is kept in loadingDialog, so the sheet can reach it later through
                    // that field.
                    sheet.loadingDialog = voucherPopup
                    voucherPopup.show(sheet.childFragmentManager, "ape_view")
                } else {
                    sheet.viewModel.selectPaymentMethod(paymentMethod)
                    // The method is selected before this check. For example, quantity 3 with 2
                    // items available shows the toast with "2" and re-enables the buy button. A
                    // missing item counts as 0 available, so any positive quantity then shows the
                    // toast.
                    if (sheet.getQuantity() > (sheet.viewModel.getItem()?.itemsAvailable ?: 0)) {
                        val message = String.format(
                            sheet.resources.getString(com.app.tgtg.R.string.checkout_view_toast_voucher_not_applicable_for_quantity),
                            (sheet.viewModel.getItem()?.itemsAvailable ?: 0).toString()
                        )
                        Toast.makeText(sheet.requireContext(), message, Toast.LENGTH_LONG).show()
                        sheet.setBuyButtonEnabled(true)
                    } else {
                        // The buy button is disabled and the overlay shown before the payment
                        // starts, so no second tap can start another payment.
                        sheet.binding!!.buyButton.setEnabled(false)
                        sheet.showLoadingOverlay()
                        sheet.startEmbeddedPayment(paymentMethod)
                    }
                }
                // Tracking runs after both the popup branch and the payment branch.
                val orderId = sheet.viewModel.getOrderId()
                sheet.viewModel.trackEvent(
                    TrackingEvent.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST,
                    mapOf(
                        AnalyticsKey.PAYMENT_METHOD to paymentMethod.paymentType?.name,
                        AnalyticsKey.PAYMENT_PROVIDER to paymentMethod.paymentProvider,
                        AnalyticsKey.ORDER_ID to orderId,
                        AnalyticsKey.IS_DEFAULT_PAYMENT_METHOD to (sheet.viewModel
                            .defaultPaymentMethod == paymentMethod),
                        AnalyticsKey.IS_SAVED_PAYMENT_METHOD to paymentMethod.providerType?.let { providerType ->
                            providerType == "adyenSavedPaymentMethod"
                        },
                        AnalyticsKey.ITEM_TYPE to sheet.viewModel.getItem()?.itemTypeForTrackingValue(),
                    ),
                )
                onDone?.invoke(paymentMethod)
            }
        }
    }

    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                // The overlay is hidden for every step. At step 0 nothing else happens. Above step
                // 1 the buttons are re-enabled and the sheet is reset without closing. At step 1
                // the quantity goes back to 1 and the sheet is dismissed.
                sheet.loadingOverlay?.hide()
                if (sheet.curStep != 0) {
                    if (sheet.curStep > 1) {
                        sheet.setBuyButtonEnabled(true)
                        sheet.setPaymentOtherEnabled(true)
                        sheet.closeAndReset(false)
                    } else {
                        sheet.viewModel.quantity = 1
                        sheet.dismiss()
                    }
                }
            }
            1 -> {
                // Kinds 1 and 2 differ only in the flag passed, and kind 2 also tracks the saved
                // payment method as false.
                sheet.viewModel.loadPaymentMethods(true)
            }
            2 -> {
                sheet.viewModel.loadPaymentMethods(false)
                sheet.trackSavedPaymentMethod(false)
            }
            3 -> sheet.resetPaymentState()
            4 -> {
                // The overlay shows and the other-payment option stays disabled while payment
                // methods reload.
                sheet.showLoadingOverlay()
                sheet.setPaymentOtherEnabled(false)
                sheet.viewModel.trackEvent(
                    TrackingEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD,
                    mapOf(AnalyticsKey.ITEM_TYPE to sheet.viewModel.getItem()?.itemTypeForTrackingValue()),
                )
                sheet.viewModel.loadPaymentMethods(false)
            }
            5 -> sheet.dismiss()
            6 -> sheet.resetPaymentState()
            else -> onPaymentMethodSelected(item as PaymentMethodWrapper)
        }
    }
}
