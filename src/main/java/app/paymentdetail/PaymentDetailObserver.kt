/*
 * Renders the payment-detail screen from observed values, with the kind fixed at construction
 * deciding how each value is cast and handled. Kind 0 reads a status code string and shows a
 * dialog that goes back on dismiss. Kinds 1 and 2 remove a deleted card from the active or expired
 * adapter. Kind 3 shows an error. Kind 4 rebuilds the saved-card lists, accepted-type icons and
 * empty state from a payment method list. Any other kind fills the voucher adapter. The cast in
 * each branch throws if a value of another type reaches it.
 */
package app.paymentdetail

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.checkout.GlobalLayoutListener
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.PaymentOptionIconView
import app.checkout3.SnackbarHelper
import app.discover.view.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherList
import vouchers.VoucherItem
import java.util.Locale

// kind picks the handler for the observed value
class PaymentDetailObserver(private val activity: PaymentDetailActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Upper-casing with Locale.ROOT makes the match ignore case, so
                // "no_payment_methods_available" matches; any other code shows nothing.
                val upperCase = (value as String).uppercase(Locale.ROOT)
                if (upperCase == "USER_COUNTRY_NOT_SUPPORTED") {
                    val dialog = ConfirmPopupBuilder(activity)
                    dialog.setDescriptionRes(R.string.payment_methods_alert_dialog_country_not_supported_description)
                    dialog.setPositiveTextRes(android.R.string.ok)
                    dialog.onDismiss = BackPressAction(activity, 0)
                    dialog.show()
                } else if (upperCase == "NO_PAYMENT_METHODS_AVAILABLE") {
                    val dialog = ConfirmPopupBuilder(activity)
                    dialog.setDescriptionRes(R.string.payment_methods_alert_dialog_no_payment_available)
                    dialog.setPositiveTextRes(android.R.string.ok)
                    dialog.onDismiss = BackPressAction(activity, 1)
                    dialog.show()
                }
            }
            1 -> {
                // Kinds 1 and 2 share this path; handleDeleteResult branches on kind again to pick
                // the adapter.
                handleDeleteResult(value as Pair<Boolean, Int>)
            }
            2 -> {
                handleDeleteResult(value as Pair<Boolean, Int>)
            }
            3 -> {
                DimensionUtils.showError(activity, value as Throwable)
            }
            4 -> {
                val paymentMethods = value as ArrayList<PaymentMethods>
                val binding = activity.binding
                // The content shows and the loading animation hides.
                binding.scrollView.visibility = View.VISIBLE
                binding.loadingAnimation.visibility = View.GONE
                val active = activity.activeAdapter
                // Both adapters are cleared first, so each emission replaces the lists rather than
                // appending to them.
                if (active != null) active.clear()
                val expired = activity.expiredAdapter
                if (expired != null) expired.clear()
                for (method in paymentMethods) {
                    // Only saved methods become card rows; an EXPIRED status sends the row to the
                    // expired adapter, any other status to the active one.
                    if (method.providerType != "adyenSavedPaymentMethod") continue
                    if (method.cardStatus == CardStatus.EXPIRED) {
                        val exp = activity.expiredAdapter
                        exp?.itemListAdapter?.addAll(listOf(SavedCardItem(method)))
                    } else {
                        val act = activity.activeAdapter
                        act?.itemListAdapter?.addAll(listOf(SavedCardItem(method)))
                    }
                }
                // A missing expired adapter counts as zero rows, which hides the expired section
                // (8 is View.GONE, 0 is View.VISIBLE).
                val expiredSize = activity.expiredAdapter?.count ?: 0
                binding.expiredLayout.visibility = if (expiredSize >= 1) 0 else 8
                if (!paymentMethods.isEmpty()) {
                    binding.llAcceptedPaymentTypes.removeAllViews()
                    for (method in paymentMethods) {
                        if (method.providerType == "adyenPaymentMethod") {
                            // The !! throws if an accepted method has no payment type.
                            val iconRes = method.paymentType!!.iconResId
                            val icon = PaymentOptionIconView(activity, iconRes)
                            binding.llAcceptedPaymentTypes.addView(icon)
                        }
                    }
                    // Example: five accepted methods give five icons, so more than three attaches
                    // the layout listener; three or fewer do not.
                    if (binding.llAcceptedPaymentTypes.childCount > 3) {
                        val layout = binding.llAcceptedPaymentTypes
                        layout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(layout, activity, paymentMethods, 9))
                    }
                    binding.clOtherMethods.visibility = View.VISIBLE
                }
                val hasVoucher = paymentMethods.any { it.paymentType == PaymentType.VOUCHER }
                // The voucher list shows when any method, saved or not, has the VOUCHER type.
                binding.rvActiveVouchers.visibility = if (hasVoucher) 0 else 8
                val firstSaved = paymentMethods.firstOrNull { it.providerType == "adyenSavedPaymentMethod" }
                // The empty state is set when no saved card exists at all, expired ones included;
                // an empty list also sets it.
                PaymentDetailActivity.updateEmptyState(activity, firstSaved == null)
            }
            else -> {
                val voucherList = value as VoucherList
                val vouchers = voucherList.vouchers
                if (vouchers != null) {
                    val items = ArrayList<VoucherItem>()
                    for (voucher in vouchers) {
                        // Only ACTIVE vouchers are kept; a null voucher list leaves the adapter
                        // unchanged.
                        if (voucher.state == VoucherState.ACTIVE) {
                            items.add(VoucherItem(voucher))
                        }
                    }
                    val adapter = activity.voucherAdapter
                    adapter.clear()
                    adapter.setItems(items)
                    // After clear, the new rows are announced as inserted from position 0, e.g.
                    // three vouchers give a range of 0 to 2.
                    adapter.notifyItemRangeInserted(0, items.size)
                }
            }
        }
    }

    // pair.first reports success, pair.second is the position of the removed card
    private fun handleDeleteResult(pair: Pair<Boolean, Int>) {
        // Kind 1 updates the active adapter; any other kind, in practice 2, updates the expired
        // adapter.
        when (kind) {
            1 -> {
                if (pair.first) {
                    activity.activeAdapter?.removeAt(pair.second)
                    activity.run {
                        // A missing adapter compares null with 0, so isEmpty is false and the
                        // empty state is not set.
                        val isEmpty = activeAdapter?.itemListAdapter?.size() == 0
                        PaymentDetailActivity.updateEmptyState(this, isEmpty)
                    }
                    SnackbarHelper(activity).run {
                        setMessageRes(R.string.payment_method_snack_card_removed)
                        source = activity
                        show()
                    }
                } else {
                    val tag = PaymentDetailActivity.REQUEST_CODE
                    Toast.makeText(activity, R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                if (pair.first) {
                    activity.expiredAdapter?.removeAt(pair.second)
                    activity.run {
                        val isEmpty = expiredAdapter?.itemListAdapter?.size() == 0
                        PaymentDetailActivity.updateEmptyState(this, isEmpty)
                        // The expired flag follows the remaining count: removing the last expired
                        // card sets it false, while a missing adapter gives null, which is not 0,
                        // and sets it true.
                        viewModel().paymentState.value.setHasExpiredPaymentMethods(expiredAdapter?.itemListAdapter?.size() != 0)
                    }
                    SnackbarHelper(activity).run {
                        setMessageRes(R.string.payment_method_snack_card_removed)
                        source = activity
                        show()
                    }
                } else {
                    val tag = PaymentDetailActivity.REQUEST_CODE
                    // A failed delete keeps the row and shows the unknown-error toast.
                    Toast.makeText(activity, R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
