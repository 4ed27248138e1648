/*
 * Shows a checkout order summary (price, quantity, delivery time, item name, delivery address and
 * contact) from the activity-scoped EmbeddedCheckoutViewModel and an optional "userAddress"
 * argument, then decides how payment is offered. onViewCreated tries a voucher method first, then
 * a saved method, and otherwise checks Google Pay availability through Adyen, storing the chosen
 * method in viewModel.defaultPaymentMethod. The back, edit and buy buttons go through companion
 * functions that cast the parent fragment to OverviewAndPayFragment, so this fragment must be
 * hosted as its child. dismissAndProceed later reads defaultPaymentMethod to tell the checkout
 * whether a method was preselected.
 */
package app.checkout3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.util.Consumer
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.analytics3.TrackingEvent
import animations.ViewActionConsumer
import app.checkout.EmbeddedCheckoutFragment
import app.databinding.CheckoutOverviewBinding
import app.payment.PaymentConfigFactory
import app.ui.ViewUtils
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.util.Locale
import org.json.JSONObject

class CheckoutOverviewFragment : Fragment() {

    /**
     * activityViewModels gives every fragment in the same activity one shared instance, so
     * quantity and defaultPaymentMethod set elsewhere in the checkout are visible here.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()

    /**
     * The super result is discarded and the layout is inflated directly; binding is assigned here,
     * so it is ready before onViewCreated, and any access before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).let {
            inflater.inflate(R.layout.checkout_order_overview, container, false)
        }.also {
            binding = CheckoutOverviewBinding.bind(it)
        }

    lateinit var binding: CheckoutOverviewBinding
    var userAddress: UserAddress? = null
    /**
     * Stays empty until onViewCreated fills it from the store's pickup country.
     */
    var countryCode: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The store's pickup country ISO code must be present; if any link in the chain is null,
        // the !! throws NullPointerException and the screen fails to open.
        countryCode =
            viewModel.getItem()?.store?.storeLocation?.address?.pickupCountry?.isoCode!!
        // A missing or null argument leaves userAddress as it was, which is null on a fresh
        // fragment.
        val argumentAddress = arguments?.getParcelable("userAddress") as UserAddress?
        if (argumentAddress != null) {
            userAddress = argumentAddress
        }

        binding.priceLabel.text = viewModel.formatTotal(viewModel.quantity)
        binding.quantityInfo.text =
            getString(R.string.mnu_checkout_overview_quantity_label).format(viewModel.quantity)
        binding.timeField.text = getString(R.string.mnu_checkout_overview_time_info)
            .format(viewModel.getItem()?.information?.manufacturerInformation?.estimatedDelivery)
        // The edit and back buttons return to the previous step, while the buy and other-payment
        // buttons both leave this screen through dismissAndProceed.
        ViewUtils.setOnClick(binding.infoEditBtn) { notifyOverviewBack(this) }
        ViewUtils.setOnClick(binding.adressEditBtn) { notifyOverviewBack(this) }
        ViewUtils.setOnClick(binding.ibBack) { notifyOverviewBack(this) }
        ViewUtils.setOnClick(binding.btnBuy) { dismissAndProceed(this) }
        ViewUtils.setOnClick(binding.btnPaymentOther) { dismissAndProceed(this) }

        binding.parcelTitle.text = viewModel.getItem()?.information?.name
        binding.descriptionInfo.visibility = View.GONE
        binding.nameTv.text = userAddress?.name
        // Dutch and Belgian addresses keep the street in streetName with a separate house number;
        // every other country uses address1.
        binding.streetName.text =
            when (countryCode) {
                "NL", "BE" -> userAddress?.streetName
                else -> userAddress?.address1
            }
        // The name comes from the device's default locale, so with an English locale "IT" becomes
        // "Italy".
        val countryName = Locale("", countryCode).displayCountry

        // Show state for Italy only, but not for other countries
        val state =
            if (countryCode == "IT") {
                " ${userAddress?.state}"
            } else {
                ""
            }
        // For Italy with postal code 00100, city Rome and state RM, this reads "00100 Rome RM,
        // Italy"; for other countries the state part is empty.
        binding.city.text =
            "${userAddress?.postalCode} ${userAddress?.city}$state, $countryName"
        binding.emailInfo.text = userAddress?.email
        // For NL and BE the template always contains at least a space, so streetNameTwo is always
        // shown there; for other countries it is hidden when address2 is null or empty.
        val addressDetails = when(countryCode) {
            "NL", "BE" -> "${userAddress?.houseNumber} ${userAddress?.houseNumberAddition}"
            else -> userAddress?.address2
        }
        if (!addressDetails.isNullOrEmpty()) {
            binding.streetNameTwo.text = addressDetails
            binding.streetNameTwo.visibility = View.VISIBLE
        } else {
            binding.streetNameTwo.visibility = View.GONE
        }
        // A phone line appears only when both the number and its country code are present.
        val phone =
            if (userAddress?.phone != null && userAddress?.phoneCountryCode != null)
                "${userAddress?.phoneCountryCode} ${userAddress?.phone}"
            else
                null

        // An explicit delivery method on the store takes priority; only when it matches none of
        // the three values does the country decide, with NL meaning home, DK meaning pickup and
        // all others meaning both.
        binding.deliveryDetails.text = when (viewModel.getItem()?.store?.deliveryMethod) {
            DeliveryMethod.HOME -> {
                getString(R.string.mnu_checkout_overview_delivery_details_home)
            }
            DeliveryMethod.PICKUP -> {
                getString(R.string.mnu_checkout_overview_delivery_details_pickup)
            }
            DeliveryMethod.HOMEANDPICKUP -> {
                getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
            }
            else -> {
                when (countryCode) {
                    "NL" -> getString(R.string.mnu_checkout_overview_delivery_details_home)
                    "DK" -> getString(R.string.mnu_checkout_overview_delivery_details_pickup)
                    else -> getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                }
            }
        }
        if (phone != null) {
            // %1s is a string with a minimum width of one, so "31 612345678" becomes "+31
            // 612345678".
            binding.phoneInfo.text = "+%1s".format(phone)
        } else {
            binding.phoneInfo.visibility = View.GONE
            binding.phoneIcon.visibility = View.GONE
        }

        // Sent on every view creation, so recreating the view logs the screen again.
        viewModel.trackEvent(TrackingEvent.SCREEN_CHECKOUT_OVERVIEW_AND_PAY, null)

        // The order of the branches sets the priority: a voucher method wins over a saved card,
        // and Google Pay is checked only when neither exists.
        when {
            viewModel.hasVoucherPaymentMethod() -> {
                setOtherPaymentVisible(true)
                setPaymentMethodsVisible(false)

                // If the voucher list turns out empty, no pay button is shown and execution simply
                // reaches the end of the method.
                val voucherPaymentMethod =
                    viewModel.getVoucherPaymentMethods()?.firstOrNull()
                if (voucherPaymentMethod != null) {
                    viewModel.defaultPaymentMethod = voucherPaymentMethod
                    // The label uses the voucher's recurring display value for its payment type,
                    // and paymentType must be non-null or the !! throws.
                    showPayButton(
                        String.format(
                            getString(R.string.checkout_view_buy_button_pay_with_card_nr),
                            voucherPaymentMethod.recurringInfo?.getDisplayValue(
                                voucherPaymentMethod.paymentType!!
                            )
                        )
                    )
                    return
                }
            }

            viewModel.hasSavedPaymentMethod() -> {
                setOtherPaymentVisible(true)
                setPaymentMethodsVisible(false)

                val savedPaymentMethod =
                    viewModel.getSavedPaymentMethods()?.firstOrNull()
                if (savedPaymentMethod == null) {
                    return
                } else {
                    viewModel.defaultPaymentMethod = savedPaymentMethod
                    showPayButton(
                        String.format(
                            getString(R.string.mnu_checkout_overview_pay_btn_stored_card),
                            savedPaymentMethod.displayValue
                        )
                    )
                    return
                }
            }

            else -> {
                // Each call creates a new ViewActionConsumer and passes the visibility flag to it.
                val onShowPayPageVisibility = Consumer<Boolean> { visibility ->
                    ViewActionConsumer(12, this).accept(visibility)
                }

                // Only the first GOOGLEPAY entry whose provider is "adyenPaymentMethod" is used;
                // its adyenPayload must be non-null, and it is parsed from JSON into Adyen's
                // PaymentMethod model.
                val paymentMethod = viewModel.getPaymentMethods()?.firstOrNull {
                    it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod"
                }
                val googlePayPaymentMethod =
                    paymentMethod?.let {
                        PaymentMethod.SERIALIZER.deserialize(JSONObject(paymentMethod.adyenPayload!!))
                    }

                // hide google pay on devices android under 6.0
                if (googlePayPaymentMethod == null || android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Hide google pay
                    onShowPayPageVisibility.accept(false)
                    return
                } else {
                    // The amount comes from the price specification for the current quantity, so a
                    // total of EUR 12.50 gives currency "EUR" and value 1250 minor units.
                    val amount = Amount()
                    val totalPrice =
                        viewModel.findPriceSpecification(viewModel.quantity)?.total?.currency ?: ""
                    amount.currency = totalPrice
                    amount.value =
                        viewModel.findPriceSpecification(viewModel.quantity)?.total?.minorUnits ?: 0
                    // A missing currency or a zero total shows a generic error and hides Google
                    // Pay instead of configuring it.
                    if (amount.currency == "" || amount.value == 0) {
                        Toast.makeText(
                            requireContext(),
                            R.string.generic_err_undefined_error,
                            Toast.LENGTH_SHORT
                        ).show()
                        onShowPayPageVisibility.accept(false)
                        return
                    }

                    val googlePayConfiguration =
                        PaymentConfigFactory(
                            requireActivity(),
                            this
                        )
                            .createGooglePayConfiguration(amount, true)

                    // The availability result arrives asynchronously in the callback;
                    // defaultPaymentMethod is set to the app's own method entry, not the parsed
                    // Adyen object, and only when Google Pay is available.
                    GooglePayComponent.PROVIDER.isAvailable(
                        requireActivity().application,
                        googlePayPaymentMethod,
                        googlePayConfiguration
                    ) { available, _, _ ->
                        if (available) {
                            // Show google pay
                            viewModel.defaultPaymentMethod = paymentMethod
                            onShowPayPageVisibility.accept(true)
                        } else {
                            // Hide google pay
                            onShowPayPageVisibility.accept(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hiding only toggles visibility; showing rebuilds the icon row from scratch, so repeated
     * calls do not duplicate icons.
     */
    fun setPaymentMethodsVisible(visible: Boolean) {
        binding.llPaymentMethods.isVisible = visible
        if (visible) {
            val paymentMethods = viewModel.getPaymentMethods()
            binding.llPaymentMethods.removeAllViews()
            binding.llPaymentMethods.isVisible = true

            // A set keeps one icon per resource, so two methods of the same type show a single
            // icon; FAKE_DOOR icons are added first, in list order, and the set's iteration order
            // is not fixed.
            val paymentIconResIds = HashSet<Int>()
            paymentMethods?.forEach { paymentMethod ->
                if (paymentMethod.paymentType == PaymentType.FAKE_DOOR) {
                    // a fake door payment method shows the icon from its url
                    val paymentMethodIcon = PaymentOptionIconView(
                        requireActivity(),
                        paymentMethod.icons?.smallIcons?.firstOrNull()?.url
                    )
                    binding.llPaymentMethods.addView(paymentMethodIcon)
                } else {
                    // Every payment type that is not FAKE_DOOR must be non-null here or the !!
                    // throws.
                    paymentIconResIds.add(paymentMethod.paymentType!!.iconResId)
                }
            }
            paymentIconResIds.forEach {
                val paymentMethodIcon = PaymentOptionIconView(requireActivity(), it)
                binding.llPaymentMethods.addView(paymentMethodIcon)
            }

            // With more than three icons, a layout listener spaces them out once their widths are
            // known.
            if (binding.llPaymentMethods.childCount > 3) {
                // expands the gap between payment icons, so they fill the parent
                binding.llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener {

                    // The spare width is divided over the gaps between icons: with a width of
                    // 1000, icon width 100, four icons and equal padding, (1000 - (400 + 25) - 0)
                    // / 3 is about 191.
                    val marginEnd = (binding.llPaymentMethods.width -
                        ((binding.llPaymentMethods[0].width * paymentIconResIds.size * 1f) +
                            binding.llPaymentMethods[0].width * 0.25) -
                        (binding.llPaymentMethods.paddingEnd - binding.llPaymentMethods.paddingStart)) /
                        (paymentIconResIds.size - 1)

                    // Every child except the last gets the margin, so no extra space is added
                    // after the final icon.
                    for (i in 0 until binding.llPaymentMethods.childCount - 1) {
                        val child = binding.llPaymentMethods[i]
                        val layoutParams =
                            child.layoutParams as LinearLayout.LayoutParams
                        layoutParams.marginEnd = marginEnd.toInt()
                        child.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    fun showPayButton(text: String) {
        binding.btnBuy.visibility = View.VISIBLE
        binding.btnBuy.text = text
    }

    fun setOtherPaymentVisible(visible: Boolean) {
        binding.btnPaymentOther.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The overview's buy button path (DebouncedFragmentClickListener): see the companion's form. */
    fun dismissAndProceed() {
        dismissAndProceed(this)
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * The two casts throw ClassCastException unless the parent fragment is an
         * OverviewAndPayFragment.
         */
        fun notifyOverviewBack(fragment: CheckoutOverviewFragment) {
            val fragmentListener =
                (fragment.parentFragment as EmbeddedCheckoutControllerProvider) as OverviewAndPayFragment
            fragmentListener.onOverviewBack()
        }

        /**
         * The parent is dismissed before the listener is told which method was chosen. The flag is
         * true only when onViewCreated stored a voucher, saved or available Google Pay method in
         * the parent's viewModel, and the listener must be an EmbeddedCheckoutFragment.
         */
        fun dismissAndProceed(fragment: CheckoutOverviewFragment) {
            val fragmentListener =
                (fragment.parentFragment as EmbeddedCheckoutControllerProvider) as OverviewAndPayFragment
            fragmentListener.dismiss()
            val hasDefaultPaymentMethod = fragmentListener.viewModel.defaultPaymentMethod != null
            (fragmentListener.listener as EmbeddedCheckoutFragment).onPaymentSelected(
                hasDefaultPaymentMethod,
                false
            )
        }
    }
}
