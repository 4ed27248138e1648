/*
 * Runs a bottom-sheet checkout with three panels: allergen and pickup notices, a quantity and
 * price summary, and a list of payment options. The panels are held in `steps` and switched by
 * goToStep with a cross-fade. onCreateView binds the layout by hand. onViewCreated then fills the
 * notices, terms text and listeners from the fragment arguments and the activity-scoped view
 * model, and registers observers on the view model's states. setupPaymentOptions picks a default
 * payment method by item kind and saved methods, while updateQuantity clamps the quantity and
 * redraws the price through showPriceBreakdown. Paying hands the chosen method, return URL and a
 * timestamp to a PaymentFragment and dismisses this sheet, and several paths check `binding` first
 * because callbacks and delayed posts can outlive the view.
 */
package app.checkout

import callbacks.Acceptor
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.util.Consumer
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatorCallbacks
import animation.DateFormatter
import animation.OfflineUrlSpan
import app.adapters.LocationListAdapter
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.checkout3.ConfirmPopupBuilder
import app.checkout3.ConfirmationListener
import app.checkout3.InfoRowView
import app.checkout3.ManufactureDialog
import app.checkout3.PaymentErrorDialog
import app.checkout3.PaymentListener
import app.checkout3.ProgressController
import app.checkout3.VoucherPopupFragment
import colors.ContextColors
import app.databinding.CheckoutBinding
import app.discover.view.DimensionUtils
import app.payment.PaymentConfigFactory
import app.payment.ui.PaymentOptionsAdapter
import app.locale.PriceFormatter
import app.utils.onClickSafely
import app.utils.showIf
import app.utils.toLinkOpenTag
import app.databinding.RootViewBinding
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.customview.PreferredBuyButton
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.LineType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.internal.managers.FragmentComponentManager
import androidx.activity.addCallback
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

class EmbeddedCheckoutFragment : BaseBottomSheetFragment(0), ConfirmationListener, PaymentListener {
    /**
     * Scoped to the hosting activity through activityViewModels, so quantity,
     * defaultPaymentMethod, isRefreshing and the loaded prices set here are shared with other
     * fragments of that activity.
     */
    val viewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Step panels by index: 0 is llAllergens, 1 is llCheckout and 2 is llPaymentOptions, added in
     * that order in onViewCreated. goToStep indexes this list directly, so it must be filled
     * before any step change.
     */
    val steps = ArrayList<View>(4)
    /**
     * Index into steps of the panel on screen. goToStep sets it only when its fade-in animation
     * ends, not when it is called.
     */
    var curStep = 0
    /**
     * Set in onCreateView and cleared in onDestroyView. Code that may run after the view is gone
     * (delayed posts, span clicks, button helpers) checks it for null, while the rest uses `!!`
     * and needs a live view.
     */
    var binding: CheckoutBinding? = null
    var loadingDialog: VoucherPopupFragment? = null
    var popupDialog: ManufactureDialog? = null
    var item: Item? = null
    var isClosing = false
    /**
     * Captured in the dialog's show listener, so it stays null until the sheet is first shown, and
     * goToStep skips its state change until then.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Created lazily by showLoadingOverlay and reused afterwards. Most completion, error and
     * step-change paths dismiss it.
     */
    var loadingOverlay: ProgressController? = null
    /**
     * Wall-clock milliseconds taken when the user moves on to pay or to the option list.
     * startEmbeddedPayment passes it to PaymentFragment under "orderCreatedAt".
     */
    var orderCreatedAt: Long = 0

    var adapter: PaymentOptionsAdapter? = null

    companion object {
        /**
         * Index of the allergen panel in steps. It is the starting curStep unless the arguments or
         * donation mode open the sheet on the summary panel.
         */
        const val STEP_NONE = 0
    }

    /**
     * Disables both payment buttons and shows the overlay while the order is reserved. The result
     * arrives through submitEnabledState (CheckoutObserver2 4), an error through paymentStateObserver.
     */
    fun resetPaymentState() {
        setBuyButtonEnabled(false)
        setPaymentOtherEnabled(false)
        showLoadingOverlay()

        // Kotlin's String?.equals returns false for a null receiver, so without a default payment
        // method the saved-method flag sent to analytics is false rather than an error.
        trackSavedPaymentMethod(viewModel.defaultPaymentMethod?.paymentProvider.equals("VOUCHER") || viewModel.defaultPaymentMethod?.providerType.equals("adyenSavedPaymentMethod"))
        // The argument is true exactly when a default payment method is already chosen.
        viewModel.loadPaymentMethods(viewModel.defaultPaymentMethod != null)
    }

    /**
     * Continues after payment methods load. With shouldProcessSelectedPaymentOption it pays at
     * once with the default method, or else the first listed one. Otherwise it removes the overlay
     * and opens the option list. Example: no default and methods [Card, GooglePay] selects Card
     * and starts its payment.
     */
    fun onPaymentSelected(shouldProcessSelectedPaymentOption: Boolean, shouldTrackEvent: Boolean) {
        if (shouldTrackEvent) {
            viewModel.trackEvent(TrackingEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD, mutableMapOf(AnalyticsKey.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue()))
        }
        if (shouldProcessSelectedPaymentOption) {
            val paymentMethod: PaymentMethods? = viewModel.defaultPaymentMethod
                ?: viewModel.getPaymentMethods()?.get(0)
            // The timestamp is taken before the handoff, so PaymentFragment receives the time of
            // this choice.
            orderCreatedAt = System.currentTimeMillis()
            // When neither a default nor a listed method exists, nothing further runs on this
            // path.
            paymentMethod?.let {
                viewModel.selectPaymentMethod(it)
                startEmbeddedPayment(it)
            }
        } else {
            // trackPaymentOptionsPresented also calls goToStep(2), so this branch moves the sheet
            // to the option list as well as tracking it.
            loadingOverlay?.dismiss()
            orderCreatedAt = System.currentTimeMillis()
            trackPaymentOptionsPresented()
        }
    }

    /**
     * Packs the selected method, the donation flag, the return URL, orderCreatedAt, the item id
     * and the view model's pendingOrderId into a Bundle. It then dismisses this sheet and shows a
     * PaymentFragment in the activity's fragment manager.
     */
    fun startEmbeddedPayment(selectedPaymentMethod: PaymentMethods) {
        // Without an item id there is nothing to pay for. The sheet goes back to the summary step
        // and shows a generic error toast instead of opening the payment sheet.
        if (item?.information?.itemId == null) {
            loadingOverlay?.dismiss()
            closeAndReset(false)
            goToStep(1)
            Toast.makeText(
                requireContext(),
                getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT,
            ).show()
            return
        }
        try {
            val isDonation = viewModel.isRefreshing
            // A missing return_url throws here through `!!`, and a host that is not an
            // AppCompatActivity throws at the cast below. Both land in the catch.
            val returnUrl = requireArguments().getString("return_url")!!
            val createdAt = orderCreatedAt
            val itemId = item!!.information.itemId
            // The "brainTreeToken" argument carries the view model's pendingOrderId value.
            val brainTreeToken = viewModel.pendingOrderId
            val paymentFragment = PaymentFragment()
            val bundle = Bundle()
            bundle.putParcelable("selectedPaymentMethod", selectedPaymentMethod)
            bundle.putBoolean("isDonation", isDonation)
            bundle.putString("returnUrl", returnUrl)
            bundle.putLong("orderCreatedAt", createdAt)
            bundle.putString("itemId", itemId)
            bundle.putString("brainTreeToken", brainTreeToken)
            paymentFragment.arguments = bundle

            // This sheet is dismissed before the payment sheet is shown. dismissAllowingStateLoss
            // avoids the exception a plain dismiss throws once the activity has saved its state.
            dismissAllowingStateLoss()
            paymentFragment.show(
                (requireActivity() as AppCompatActivity).supportFragmentManager,
                "EmbeddedPaymentFragment"
            )
        } catch (e: Exception) {
            // Any failure is tracked with the exception, the overlay is removed, and closeAndReset
            // returns to the summary before the toast is shown.
            viewModel.trackEvent(TrackingEvent.DEBUG_PAYMENT_FAILED, mapOf(AnalyticsKey.EXCEPTION to e))
            loadingOverlay?.dismiss()
            closeAndReset(false)
            Toast.makeText(
                requireContext(),
                getString(R.string.payment_methods_toast_unknown_error),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * Builds the payment part of the summary once price specifications and payment methods are
     * present. It sets the quantity controls by item kind, picks the default method and buy button
     * label, and fills the option list. While methods are null or empty it returns early, after
     * drawing the quantity-1 price.
     */
    fun setupPaymentOptions() {
        // The price for quantity 1 is drawn before the method check, so the summary shows a price
        // even while methods are still missing.
        showPriceBreakdown(viewModel.findPriceSpecification(1))
        val paymentMethods = viewModel.getPaymentMethods()

        if (paymentMethods.isNullOrEmpty()) {
            return
        }
        loadingOverlay?.dismiss()
        // Only the final Google Pay branch of the `when` below keeps this value. Every other
        // branch hides llPaymentMethods again.
        setLineVisible(paymentMethods.size > 1)

        val item = viewModel.getItem()

        // A null item or a null itemsAvailable counts as zero, so it takes the sold-out path: an
        // error dialog over the summary step.
        if ((item?.itemsAvailable ?: 0) == 0) {
            val args = Bundle()
            args.putInt("title", R.string.reservation_error_title_sold_out)
            args.putInt("message", R.string.reservation_error_description_sold_out)
            PaymentErrorDialog().apply {
                arguments = args
            }.show(childFragmentManager, "error_view")
            goToStep(1)
        } else {
            // updateQuantity clamps the stored quantity to between 1 and itemsAvailable. A stored
            // 5 with 3 available becomes 3, and the price and +/- buttons follow.
            updateQuantity(viewModel.quantity)
        }

        // Puts the formatted totals for quantities 1, 2 and 3 on the three donation toggles. text,
        // textOn and textOff all get the same string, so a label does not change when the toggle
        // is checked.
        fun setBuyButtonWithQuantities() {
            val reservedString = viewModel.formatTotal(1)
            val donateFiveString = viewModel.formatTotal(2)
            val donateTenString = viewModel.formatTotal(3)

            binding?.let {
                it.donationOne.text = reservedString
                it.donationOne.textOn = reservedString
                it.donationOne.textOff = reservedString
                it.donationOne.visibility = View.VISIBLE

                it.donationTwo.text = donateFiveString
                it.donationTwo.textOn = donateFiveString
                it.donationTwo.textOff = donateFiveString
                it.donationTwo.visibility = View.VISIBLE

                it.donationThree.text = donateTenString
                it.donationThree.textOn = donateTenString
                it.donationThree.textOff = donateTenString
                it.donationThree.visibility = View.VISIBLE
            }
        }

        // Donations show the three amount toggles and start at quantity 1, which matches the first
        // toggle checked in onViewCreated.
        if (viewModel.isRefreshing) {
            setBuyButtonWithQuantities()
            updateQuantity(1)
        } else {
            // Charity items hide the quantity title, divider and price rows, and always buy one.
            if (viewModel.isCharityItem()) {
                binding?.tvSelectQuantity?.visibility = View.GONE
                binding?.line3?.visibility = View.GONE
                binding?.priceParts?.visibility = View.GONE
                updateQuantity(1)
            } else {
                binding?.oldLayout?.visibility = View.VISIBLE
                // getQuantity reads the displayed number and updateQuantity clamps it. A tap past
                // either bound therefore keeps the value, and updateQuantity also makes the button
                // unclickable at the bounds.
                binding?.ivDecreaseQuantity?.setOnClickListener {
                    updateQuantity(getQuantity() - 1)
                }

                binding?.ivIncreaseQuantity?.setOnClickListener {
                    updateQuantity(getQuantity() + 1)
                }
            }
        }

        setBuyButtonEnabled(true)
        // Both labels switch to donate wording when isRefreshing is set. The card label is a
        // format string that receives a method's display value below.
        val buyWithCardNumberString = if (viewModel.isRefreshing) {
            getString(R.string.checkout_view_donate_button_with_card_nr)
        } else {
            getString(R.string.checkout_view_buy_button_pay_with_card_nr)
        }

        val buyString = if (viewModel.isRefreshing) {
            getString(R.string.checkout_view_donate_button)
        } else {
            getString(R.string.checkout_view_buy_button)
        }

        when {
            viewModel.isCharityItem() -> {
                setPaymentOtherVisible(false)
                setLineVisible(false)
                // Only CHARITY methods that are not FAKE_DOOR qualify. The first one becomes the
                // default; with none, defaultPaymentMethod keeps its earlier value.
                val charityPaymentMethods =
                    viewModel.getPaymentMethods()
                        ?.filter { it.paymentProvider == "CHARITY" && it.paymentType != PaymentType.FAKE_DOOR }
                if (charityPaymentMethods != null) {
                    charityPaymentMethods.firstOrNull()?.let {
                        viewModel.defaultPaymentMethod = it
                    }
                }
                // Charity purchases bind the buy button to the same action as the default handler
                // set in onViewCreated.
                binding?.btnBuy?.onClickSafely {
                    CheckoutSheetActions(this, 3).invoke(Unit)
                }
                // Charity checkout is always reported as not using a saved payment method.
                trackSavedPaymentMethod(false)
            }

            viewModel.isManufacturerItem() -> {
                setPaymentOtherVisible(false)
                setLineVisible(false)
                // Manufacturer items show a continue label in place of a price-based buy label.
                showBuyButtonText(getString(R.string.mnu_checkout_address_continue_btn))
                binding?.btnBuy?.onClickSafely {
                    // For manufacturer items the buy button reserves the parcel; the address form
                    // follows (CheckoutObserver2 4) before any payment.
                    CheckoutSheetActions(this, 1).invoke(Unit)
                }
            }

            viewModel.hasVoucherPaymentMethod() -> {
                setPaymentOtherVisible(true)
                setLineVisible(false)
                // The first voucher method becomes the default. Its recurringInfo display value
                // for the method's payment type fills the card label; no voucher leaves the label
                // unchanged.
                viewModel.getVoucherPaymentMethods()?.firstOrNull()?.let { selectedPaymentMethod ->
                    viewModel.defaultPaymentMethod = selectedPaymentMethod
                    showBuyButtonText(
                        String.format(
                            buyWithCardNumberString,
                            selectedPaymentMethod.recurringInfo?.getDisplayValue(selectedPaymentMethod.paymentType!!)
                        )
                    )
                }
            }

            viewModel.hasSavedPaymentMethod() -> {
                setPaymentOtherVisible(true)
                setLineVisible(false)
                // The first saved method becomes the default, and its displayValue fills the card
                // label.
                viewModel.getSavedPaymentMethods()?.firstOrNull()?.let { selectedPaymentMethod ->
                    viewModel.defaultPaymentMethod = selectedPaymentMethod
                    showBuyButtonText(
                        String.format(
                            buyWithCardNumberString,
                            selectedPaymentMethod.displayValue,
                        )
                    )
                }
            }

            else -> {
                // Runs once Google Pay availability is known. The Boolean is not read, so the buy
                // label and the action run either way; only defaultPaymentMethod differs, being
                // set to Google Pay when it is available.
                val onGooglePayChecked = Consumer<Boolean> {
                    showBuyButtonText(buyString)
                    CheckoutSheetActions(this, 2).invoke(Unit)
                }
                // Only an Adyen-backed GOOGLEPAY entry qualifies. Its adyenPayload JSON is parsed
                // into an Adyen PaymentMethod, which the availability check needs.
                val googlePayPaymentMethod = viewModel.getPaymentMethods()?.firstOrNull {
                    it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod"
                }
                val adyenPaymentMethod: PaymentMethod? = googlePayPaymentMethod?.let {
                    PaymentMethod.SERIALIZER.deserialize(JSONObject(it.adyenPayload!!))
                }
                // On API level 22 and below the check is skipped and the consumer receives false.
                if (adyenPaymentMethod != null && Build.VERSION.SDK_INT > 22) {
                    val amount = Amount()
                    // Currency and total in minor units come from the price specification for the
                    // current quantity. If either is missing, a generic error toast is shown and
                    // Google Pay is not offered.
                    amount.currency = viewModel.findPriceSpecification(viewModel.quantity)?.total?.currency ?: ""
                    amount.value = (viewModel.findPriceSpecification(viewModel.quantity)?.total?.minorUnits ?: 0)
                    if (amount.currency != "" && amount.value != 0) {
                        val configuration = PaymentConfigFactory(requireActivity(), this).createGooglePayConfiguration(amount, true)
                        val provider = GooglePayComponent.PROVIDER
                        // The Adyen check reports its result through a callback, and the label and
                        // action are applied there. They can therefore appear after this method
                        // has returned and the adapter below is built.
                        provider.isAvailable(
                            requireActivity().application,
                            adyenPaymentMethod,
                            configuration
                        ) { isAvailable, _, _ ->
                            if (isAvailable) {
                                viewModel.defaultPaymentMethod = googlePayPaymentMethod
                            }
                            onGooglePayChecked.accept(isAvailable)
                        }
                    } else {
                        Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        onGooglePayChecked.accept(false)
                    }
                } else {
                    onGooglePayChecked.accept(false)
                }
            }
        }
        // Built on every path past the early return. Selecting a row makes it the default and
        // redraws the list. Deleting one re-enables the buy button and asks the view model to
        // unlink that method.
        adapter = PaymentOptionsAdapter(
            requireActivity(),
            viewModel.getPaymentMethodWrappers(),
            onSelectClick = CheckoutSheetActions(this, 8) { paymentMethods ->
                viewModel.defaultPaymentMethod = paymentMethods
                adapter?.notifyDataSetChanged()
            },
            onDeleteClick = CheckoutSheetActions(this, 7) { paymentMethods ->
                binding?.btnBuy?.isEnabled = true
                viewModel.unlinkPaymentMethod(paymentMethods)
            }
        )
        binding?.optionList?.adapter = adapter

        // Reports the checkout screen for whichever panel is current at this moment.
        viewModel.trackCheckoutScreen(curStep)
    }

    /**
     * Unlike setBuyButtonEnabled, this uses `!!` and needs a live binding.
     */
    fun setPaymentOtherEnabled(isEnabled: Boolean) {
        binding!!.btnPaymentOther.let {
            it.isClickable = isEnabled
            it.isEnabled = isEnabled
        }
    }

    /**
     * Sets clickability and enabled state together, and does nothing once the view is gone.
     */
    fun setBuyButtonEnabled(isEnabled: Boolean) {
        binding?.btnBuy?.let {
            it.isClickable = isEnabled
            it.isEnabled = isEnabled
        }
    }

    /**
     * In donation mode the checked toggle gives 1, 2 or 3; 3 is returned when neither of the first
     * two is checked. Otherwise it parses tvSelectedQuantity, which showPriceBreakdown writes from
     * the price specification.
     */
    fun getQuantity(): Int {
        return if (viewModel.isRefreshing) {
            val newQuantity: Int
            when {
                binding!!.donationOne.isChecked -> {
                    newQuantity = 1
                }
                binding!!.donationTwo.isChecked -> {
                    newQuantity = 2
                }
                else -> {
                    newQuantity = 3
                }
            }
            newQuantity
        } else {
            binding!!.tvSelectedQuantity.text.toString().toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the item and return_url are required. The purchase-flow property below is set
        // before that check, so it is recorded even when the sheet closes straight away.
        item = requireArguments().getParcelable("item")
        val returnUrl = requireArguments().getString("return_url")
        // isRefreshing acts as the donation flag for this whole checkout. It is true only when
        // enter_from is "donation".
        viewModel.isRefreshing = requireArguments().getString("enter_from") == "donation"

        // Track Purchase Flow
        val purchaseFlow = when {
            viewModel.isRefreshing -> "DONATION"
            viewModel.isManufacturerItem() -> "DELIVERY"
            else -> "MAGIC_BAG"
        }
        val map = mapOf<AnalyticsKey, Any>(AnalyticsKey.CURRENT_PURCHASE_FLOW to purchaseFlow)
        viewModel.eventTrackingManager.setProperties(map)

        if (item == null || returnUrl == null) {
            dismiss()
            return
        }

        // The item from the arguments is also stored in the view model's savedStateHandle under
        // "item".
        viewModel.savedStateHandle.set("item", item)

        binding!!.btnAllergensPositive.setOnClickListener {
            dismiss()
        }

        binding!!.btnGoBack.onClickSafely {
            goToStep(1)
        }

        val activity = requireActivity()

        // Manufacturer items always get their fixed title. Other items use the allergen title only
        // when it is marked for checkout and present, and otherwise the default title.
        val title = if (viewModel.isManufacturerItem()) {
            getString(R.string.mnu_allergens_popup_title_manufacture)
        } else {
            val allergensInfo: AllergensInfo? = item?.information?.allergensInfo

            if (allergensInfo?.shownOnCheckout == true && allergensInfo.title != null) {
                allergensInfo.title!!
            } else {
                getString(R.string.allergens_popup_title)
            }
        }

        // Within the charity and default branches, a description takes precedence over a URL, and
        // both count only when shownOnCheckout is true. A URL alone is wrapped in an opening
        // anchor tag and "</a>" and inserted into the string resource. Without either, the default
        // text is used.
        val text = when {
            viewModel.isManufacturerItem() -> getString(R.string.mnu_allergens_popup_text_v3)
            viewModel.isCharityItem() -> {
                val allergensInfo: AllergensInfo? = item?.information?.allergensInfo

                if (allergensInfo?.shownOnCheckout == true && allergensInfo.description != null) {
                    allergensInfo.description!!
                } else if (
                    allergensInfo?.shownOnCheckout == true && allergensInfo.url != null
                ) {

                    getString(
                        R.string.allergens_popup_text_charity_with_url,
                        "<a href='" + allergensInfo.url + "'>",
                        "</a>",
                    )
                } else {
                    getString(R.string.allergens_popup_text_charity)
                }
            }

            else ->
                item?.information?.allergensInfo.let { allergensInfo ->
                    if (allergensInfo?.shownOnCheckout == true && allergensInfo.description != null) {
                        allergensInfo.description!!
                    } else if (
                        allergensInfo?.shownOnCheckout == true && allergensInfo.url != null
                    ) {

                        getString(
                            R.string.allergens_popup_text_with_url,
                            "<a href='" + allergensInfo.url + "'>",
                            "</a>",
                        )
                    } else {
                        getString(R.string.allergens_popup_text_v2)
                    }
                }
        }

        // A URL is passed to the row only when allergen info is shown at checkout and has one.
        // Manufacturer items never pass it.
        val allergensUrl = when {
            viewModel.isManufacturerItem() -> null
            item?.information?.allergensInfo?.shownOnCheckout == true ->
                if (item?.information?.allergensInfo?.url != null) {
                    item!!.information.allergensInfo!!.url
                } else {
                    null
                }

            else -> null
        }

        // The allergen row is always the first row added to llAllergensList. The pickup and
        // packaging rows follow it.
        binding!!.llAllergensList.addView(
            InfoRowView(
                activity = activity,
                iconDrawable = R.drawable.system_icon_magic_bag,
                title = title,
                text = text,
                theme = 0,
                allergensUrl = allergensUrl,
                isManufacture = viewModel.isManufacturerItem(),
                itemId = item?.information?.itemId ?: "",
                storeId = item?.store?.store_id ?: "",
            )
        )

        item?.let { item ->
            // Show certain pickup time if pickup isn't today
            if (!DateFormatter.isToday(item.pickupInterval.intervalStart)) {
                binding!!.llAllergensList.addView(
                    InfoRowView(
                        activity = activity,
                        iconDrawable = R.drawable.system_icon_clock_outline,
                        title = getString(R.string.item_view_directions_certain_date_alert_header),
                        text = getString(
                            R.string.item_view_directions_certain_date_alert_description,
                            DateFormatter.formatDate(requireContext(), item.pickupInterval.intervalStart),
                            DateFormatter.daysUntil(DateFormatter.parseDate(item.pickupInterval.intervalStart))
                                .toString(),
                        ),
                        theme = 1,
                    )
                )
            }

            // Packaging instructions
            when (item.information.packagingOption) {
                PackagingOptions.MUST_BRING_PACKAGING -> {
                    binding!!.llAllergensList.addView(
                        InfoRowView(
                            activity = activity,
                            iconDrawable = R.drawable.ic_recycler,
                            title = getString(R.string.item_view_directions_packaging_alert_header),
                            text = getString(R.string.item_view_directions_packaging_alert_description),
                            theme = 2,
                        )
                    )
                }
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    binding!!.llAllergensList.addView(
                        InfoRowView(
                            activity = activity,
                            iconDrawable = R.drawable.ic_packaging_fee_info,
                            title = getString(
                                R.string.item_view_packaging_additional_charge_alert_title
                            ),
                            text = getString(
                                R.string
                                    .item_view_packaging_additional_charge_alert_description
                            ),
                            theme = 2,
                        )
                    )
                }
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    binding!!.llAllergensList.addView(
                        InfoRowView(
                            activity = activity,
                            iconDrawable = R.drawable.ic_packaging_fee_info,
                            title = getString(
                                R.string
                                    .item_view_packaging_additional_mandated_charge_alert_title
                            ),
                            text = getString(
                                R.string
                                    .item_view_packaging_additional_mandated_charge_alert_description
                            ),
                            theme = 2,
                        )
                    )
                }
                else -> Unit
            }
        }

        // The order matters: indexes 0, 1 and 2 are what goToStep and curStep refer to.
        steps.add(binding!!.llAllergens)
        steps.add(binding!!.llCheckout)
        steps.add(binding!!.llPaymentOptions)

        // After a cancelled payment the summary panel is shown directly, without the fade, and
        // curStep is set by hand to match. The reset is posted 100 ms later and skipped if the
        // view is gone by then.
        if (requireArguments().getBoolean("should_cancel", false)) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(
                Runnable {
                    if (binding != null) {
                        closeAndReset(false)
                    }
                },
                100,
            )
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            curStep = 1
            // The cancel popup follows after 500 ms, and only when show_dialog is set.
            val showCanceledDialog = requireArguments().getBoolean("show_dialog", false)

            val mainDelayHandler = Handler(Looper.getMainLooper())
            mainDelayHandler.postDelayed(
                Runnable {
                    if (showCanceledDialog) {
                        showOrderCanceledPopup()
                    }
                },
                500,
            )
        } else if (requireArguments().getBoolean("no_provider_installed", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            curStep = 1

            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(
                Runnable {
                    showErrorDialog(R.string.application_pick_provider_install_unsuccessful)
                },
                100,
            )
        } else if (requireArguments().getBoolean("user_aborted", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            curStep = 1

            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(
                Runnable {
                    showErrorDialog(R.string.checkout_waiting_for_payment_verification_error_title)
                },
                500,
            )
        } else {
            // A fresh entry starts on the allergen panel, whose confirm button dismisses the
            // sheet.
            curStep = STEP_NONE
        }

        // The buy button and the optional Google Pay view share one action. The Google Pay binding
        // is null when the layout lacks that view, and then no listener is set.
        binding!!.btnBuy.onClickSafely {
            CheckoutSheetActions(this, 3).invoke(Unit)
        }
        val googlePayBinding = binding!!.btnGooglePayBlack
        if (googlePayBinding != null) {
            val googlePayButton = googlePayBinding.root as RelativeLayout?
            googlePayButton?.onClickSafely {
                CheckoutSheetActions(this, 3).invoke(Unit)
            }
        }
        binding!!.btnPaymentOther.onClickSafely {
            CheckoutSheetActions(this, 4).invoke(Unit)
        }

        // Each observer is registered against viewLifecycleOwner. Each CheckoutObserver2 receives
        // this fragment and a selector number, and the error state goes to the
        // paymentStateObserver field.
        viewModel.cardState.value.observeEvent(viewLifecycleOwner, CheckoutObserver2(this, 3))
        viewModel.getErrorState().observeEvent(viewLifecycleOwner, paymentStateObserver)
        viewModel.itemState.value.observeEvent(viewLifecycleOwner, OrderStateObserver(this))
        viewModel.addressState.value.observeEvent(viewLifecycleOwner, CheckoutObserver2(this, 0))
        viewModel.submitEnabledState.value.observeEvent(viewLifecycleOwner, CheckoutObserver2(this, 4))
        viewModel.timeoutState.value.observeEvent(viewLifecycleOwner, CheckoutObserver2(this, 5))
        viewModel.voucherState.value.observeEvent(viewLifecycleOwner, CheckoutObserver2(this, 1))
        viewModel.priceState.value.observeEvent(viewLifecycleOwner, CheckoutObserver2(this, 2))

        val storeName = viewModel.getStoreName()

        // The store name is hidden when empty and always for manufacturer items.
        if (DimensionUtils.isEmptyText(storeName) || viewModel.isManufacturerItem()) {
            binding!!.tvStoreName.visibility = View.GONE
        } else {
            binding!!.tvStoreName.text = storeName
        }

        viewModel.getItem()?.let {
            val formattedItemName = DimensionUtils.getItemName(requireContext(), it)

            if (DimensionUtils.isEmptyText(formattedItemName)) {
                binding!!.tvItemName.visibility = View.GONE
            } else {
                binding!!.tvItemName.text = formattedItemName
            }
        }

        // This block only runs when the item has an itemState. Donations hide the pickup row,
        // manufacturer items show the estimated delivery, and others show the pickup interval
        // formatted with that state.
        viewModel.getItem()?.itemState?.let { itemState ->
            val pickupInterval = viewModel.getItem()?.pickupInterval
            if (viewModel.isRefreshing) {
                binding!!.pickup.visibility = View.GONE
            } else if (viewModel.isManufacturerItem()) {
                binding!!.tvPickupTime.text =
                    String.format(
                        getString(R.string.mnu_checkout_embedded_delivery_time),
                        item?.information?.manufacturerInformation?.estimatedDelivery
                    )
            } else if (pickupInterval != null) {
                binding!!.tvPickupTime.text =
                    DateFormatter.getSpannableStringBuilderFromState(
                        requireContext(),
                        pickupInterval,
                        itemState,
                        false
                    )
            }
        }
        val configRepository = viewModel.configRepository
        val termsUrl = configRepository.getConfig().termsUrl
        // Without a configured terms URL, toLinkOpenTag is applied to an empty string instead. The
        // format below always receives an opening tag and "</a>".
        val url = termsUrl?.toLinkOpenTag() ?: "".toLinkOpenTag()

        // The terms text depends on the item kind: manufacturer terms with their own link, a fixed
        // charity text, or the general terms and privacy text with the configured link.
        val fullString =
            if (viewModel.isManufacturerItem()) {
                val manufacturerTermsUrl =
                    viewModel.configRepository.getConfig().manufacturerTermsUrl?.toLinkOpenTag()
                        ?: "".toLinkOpenTag()
                String.format(
                    resources.getString(R.string.mnu_checkout_overview_terms),
                    manufacturerTermsUrl,
                    "</a>",
                )
            } else if (viewModel.isCharityItem()) {
                resources.getString(R.string.charity_checkout_terms)
            } else {
                val fullString =
                    resources.getString(R.string.checkout_view_terms_and_privacy_policy)
                String.format(fullString, url, "</a>")
            }

        val text2 =
            if (fullString == null) {
                SpannableString("")
            } else {
                // FROM_HTML_MODE_LEGACY needs API 24 (N). Older versions fall back to the
                // deprecated single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(fullString, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION") Html.fromHtml(fullString)
                }
            }

        // Copied into a SpannableString so that spans can be removed and re-added at the same
        // positions.
        val s = SpannableString(text2)

        if (binding != null) {
            val color = ContextColors.getColorStateList(requireContext(), R.color.neutral_70)
            binding!!.tvTerms.setLinkTextColor(color)
            if (viewModel.isManufacturerItem()) {
                // Manufacturer terms get 16 dp start and end margins, converted to pixels.
                val params = binding!!.tvTerms.layoutParams as LinearLayout.LayoutParams
                params.marginStart = DimensionUtils.dpToPx(16)
                params.marginEnd = DimensionUtils.dpToPx(16)
                binding!!.tvTerms.layoutParams = params
            }
        }

        // Replace the links of the terms text with spans that handle the click themselves
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        // Each URLSpan is swapped for an OfflineUrlSpan over the same start and end. Its listener
        // calls the original span's onClick on tvTerms, and does nothing once binding is null.
        for (span in spans) {
            val context = requireContext()
            val clickListener = {
                binding?.tvTerms?.let { span.onClick(it) }
            }
            val offlineUrlSpan = OfflineUrlSpan(context, clickListener, span.url)
            val spanStart = s.getSpanStart(span)
            val spanEnd = s.getSpanEnd(span)
            s.removeSpan(span)
            s.setSpan(offlineUrlSpan, spanStart, spanEnd, 0)
        }

        // LinkMovementMethod is what delivers taps on tvTerms to the clickable spans.
        binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvTerms.text = s
        val bankTransactionFee = configRepository.getConfig().bankTransactionFee?.let { "$it%" }
        // The fee warning shows only when the config has a bank transaction fee, and the 3DS
        // warning only when the config flag is set.
        binding!!.llFeeWarning.showIf(bankTransactionFee != null)
        val showCardIssueWarning = configRepository.getConfig().showCardIssueWarning
        binding!!.ll3dsWarning.showIf(showCardIssueWarning)
        // The buy button stays disabled until prices load. setupPaymentOptions, or goToStep(1)
        // once price specifications have loaded, enables it.
        setBuyButtonEnabled(false)

        // When isEnabled is set, the quantity controls are locked. Missing price specifications or
        // payment methods start their load behind the overlay. Otherwise the options are set
        // up right away.
        if (viewModel.isEnabled) {
            binding?.let {
                it.ivDecreaseQuantity.isClickable = false
                it.ivDecreaseQuantity.setImageResource(R.drawable.system_icon_decrease_disabled)
            }
            binding?.let {
                it.ivIncreaseQuantity.isClickable = false
                it.ivIncreaseQuantity.setImageResource(R.drawable.system_icon_increase_disabled)
            }

            // If prices or methods are missing, the overlay is shown and a request starts.
            // Otherwise the options are set up right away from the loaded data.
            if (!viewModel.hasLoadedPriceSpecifications || viewModel.getPaymentMethods() == null) {
                showLoadingOverlay()
                viewModel.requestPaymentMethods()
            } else {
                loadingOverlay?.dismiss()
                setupPaymentOptions()
            }
        }
        if (viewModel.isRefreshing) {
            // Show total step if donation
            curStep = 1
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            // Until price specifications load, the loader takes the place of the price block.
            if (viewModel.hasLoadedPriceSpecifications) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }
            if (viewModel.isRefreshing) {
                // Amount one is preselected, matching the quantity 1 that setupPaymentOptions sets
                // for donations.
                binding!!.donationOne.isChecked = true
                binding!!.donationTwo.isChecked = false
                binding!!.donationThree.isChecked = false

                binding!!.donationOne.setOnClickListener {
                    selectDonationOption(1)
                }

                binding!!.donationTwo.setOnClickListener {
                    selectDonationOption(2)
                }

                binding!!.donationThree.setOnClickListener {
                    selectDonationOption(3)
                }
                // For donations the terms are hidden and the title reads as a donation amount. The
                // toggle selector replaces the +/- quantity selector.
                binding!!.tvTerms.visibility = View.GONE
                val quantityTitle =
                    resources.getString(R.string.checkout_view_label_donation_amount)
                binding!!.tvSelectQuantity.text = quantityTitle
                binding!!.donationQuantitySelector.visibility = View.VISIBLE
                binding!!.quantitySelector.visibility = View.GONE
            } else {
                binding!!.priceParts.visibility = View.GONE
                binding!!.line3.visibility = View.GONE
            }
        }
        // The start event carries the donation flag, the fillerType from saved state (an empty
        // value when absent), and the item id, store id and item type.
        viewModel.trackEvent(
            TrackingEvent.CORE_PURCHASE_STARTED,
            mutableMapOf(
                AnalyticsKey.IS_DONATION to viewModel.isRefreshing,
                AnalyticsKey.SOURCE to (viewModel.savedStateHandle.get<String>("fillerType") ?: ""),
                AnalyticsKey.ITEM_ID to viewModel.getItem()?.information?.itemId,
                AnalyticsKey.STORE_ID to viewModel.getItem()?.store?.store_id,
                AnalyticsKey.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue()
            )
        )
        viewModel.trackEvent(
            TrackingEvent.BRAZE_CORE_PURCHASE_STARTED, mutableMapOf(
                AnalyticsKey.STORE_NAME to viewModel.getStoreName(),
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes delayed posts, span clicks and helpers that check it skip
        // their work on a destroyed view.
        binding = null
    }

    /**
     * Binds the layout by hand. Each required view is looked up in turn, and missingId is advanced
     * before each lookup so that a failure reports the view that was not found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.embedded_checkout, container, false)
        val root = view as CoordinatorLayout
        // Id of the required view that is looked up, reported when it is missing
        var missingId = R.id.btnAllergensPositive
        // return@run leaves the block at the first missing required view and falls through to the
        // throw with that view's id.
        run {
            val btnAllergensPositive = ViewBindings.findChildViewById<Button>(view, R.id.btnAllergensPositive) ?: return@run
            missingId = R.id.btnBuy
            val btnBuy = ViewBindings.findChildViewById<Button>(view, R.id.btnBuy) ?: return@run
            missingId = R.id.btnGoBack
            val btnGoBack = ViewBindings.findChildViewById<Button>(view, R.id.btnGoBack) ?: return@run
            // The Google Pay button and its helper text are optional; their absence does not fail
            // the binding.
            val googlePayView = ViewBindings.findChildViewById<View>(view, R.id.btnGooglePayBlack)
            val btnGooglePayBlack =
                if (googlePayView != null) RootViewBinding(19, googlePayView as RelativeLayout) else null
            missingId = R.id.btnPaymentOther
            val btnPaymentOther = ViewBindings.findChildViewById<Button>(view, R.id.btnPaymentOther) ?: return@run
            missingId = R.id.btnPrefBuy
            val btnPrefBuy = ViewBindings.findChildViewById<PreferredBuyButton>(view, R.id.btnPrefBuy) ?: return@run
            missingId = R.id.donationOne
            val donationOne = ViewBindings.findChildViewById<ToggleButton>(view, R.id.donationOne) ?: return@run
            missingId = R.id.donationQuantitySelector
            val donationQuantitySelector =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.donationQuantitySelector) ?: return@run
            missingId = R.id.donationThree
            val donationThree = ViewBindings.findChildViewById<ToggleButton>(view, R.id.donationThree) ?: return@run
            missingId = R.id.donationTwo
            val donationTwo = ViewBindings.findChildViewById<ToggleButton>(view, R.id.donationTwo) ?: return@run
            // The helper text lookup only probes for the view, and its result is neither required
            // nor kept.
            ViewBindings.findChildViewById<TextView>(view, R.id.googlePayHelperText)
            missingId = R.id.ivDecreaseQuantity
            val ivDecreaseQuantity = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDecreaseQuantity) ?: return@run
            missingId = R.id.ivIncreaseQuantity
            val ivIncreaseQuantity = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIncreaseQuantity) ?: return@run
            missingId = R.id.line3
            val line3 = ViewBindings.findChildViewById<View>(view, R.id.line3) ?: return@run
            missingId = R.id.ll3dsWarning
            val ll3dsWarning = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll3dsWarning) ?: return@run
            missingId = R.id.llAllergens
            val llAllergens = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llAllergens) ?: return@run
            missingId = R.id.llAllergensList
            val llAllergensList = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llAllergensList) ?: return@run
            missingId = R.id.llCheckout
            val llCheckout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llCheckout) ?: return@run
            missingId = R.id.llContainer
            val llContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.llContainer) ?: return@run
            missingId = R.id.llFeeWarning
            val llFeeWarning = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llFeeWarning) ?: return@run
            missingId = R.id.llPaymentMethods
            val llPaymentMethods = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llPaymentMethods) ?: return@run
            missingId = R.id.llPaymentOptions
            val llPaymentOptions = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llPaymentOptions) ?: return@run
            missingId = R.id.loadingView
            // loadingView, title, tv3dsWarning, tvFeeWarning and tvTitle must exist but are not
            // kept in the binding.
            ViewBindings.findChildViewById<TGTGLoadingView>(view, R.id.loadingView) ?: return@run
            missingId = R.id.oldLayout
            val oldLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.oldLayout) ?: return@run
            missingId = R.id.optionList
            val optionList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.optionList) ?: return@run
            missingId = R.id.pickup
            val pickup = ViewBindings.findChildViewById<LinearLayout>(view, R.id.pickup) ?: return@run
            missingId = R.id.priceLoader
            val priceLoader = ViewBindings.findChildViewById<LinearLayout>(view, R.id.priceLoader) ?: return@run
            missingId = R.id.priceParts
            val priceParts = ViewBindings.findChildViewById<ListView>(view, R.id.priceParts) ?: return@run
            missingId = R.id.quantityAndPrice
            val quantityAndPrice = ViewBindings.findChildViewById<LinearLayout>(view, R.id.quantityAndPrice) ?: return@run
            missingId = R.id.quantitySelector
            val quantitySelector = ViewBindings.findChildViewById<LinearLayout>(view, R.id.quantitySelector) ?: return@run
            missingId = R.id.title
            ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: return@run
            missingId = R.id.tv3dsWarning
            ViewBindings.findChildViewById<TextView>(view, R.id.tv3dsWarning) ?: return@run
            missingId = R.id.tvFeeWarning
            ViewBindings.findChildViewById<TextView>(view, R.id.tvFeeWarning) ?: return@run
            missingId = R.id.tvItemName
            val tvItemName = ViewBindings.findChildViewById<TextView>(view, R.id.tvItemName) ?: return@run
            missingId = R.id.tvMaxQuantity
            val tvMaxQuantity = ViewBindings.findChildViewById<TextView>(view, R.id.tvMaxQuantity) ?: return@run
            missingId = R.id.tvPickupTime
            val tvPickupTime = ViewBindings.findChildViewById<TextView>(view, R.id.tvPickupTime) ?: return@run
            missingId = R.id.tvSelectQuantity
            val tvSelectQuantity = ViewBindings.findChildViewById<TextView>(view, R.id.tvSelectQuantity) ?: return@run
            missingId = R.id.tvSelectedQuantity
            val tvSelectedQuantity = ViewBindings.findChildViewById<TextView>(view, R.id.tvSelectedQuantity) ?: return@run
            missingId = R.id.tvStoreName
            val tvStoreName = ViewBindings.findChildViewById<TextView>(view, R.id.tvStoreName) ?: return@run
            missingId = R.id.tvTerms
            val tvTerms = ViewBindings.findChildViewById<TextView>(view, R.id.tvTerms) ?: return@run
            missingId = R.id.tvTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: return@run
            // The binding is only built after every required view is found. The root is then
            // returned as the sheet's content.
            binding = CheckoutBinding(
                root, btnAllergensPositive, btnBuy, btnGoBack,
                btnGooglePayBlack, btnPaymentOther, btnPrefBuy, donationOne, donationQuantitySelector,
                donationThree, donationTwo, ivDecreaseQuantity, ivIncreaseQuantity, line3,
                ll3dsWarning, llAllergens, llAllergensList, llCheckout,
                llContainer, llFeeWarning, llPaymentMethods, llPaymentOptions,
                oldLayout, optionList, pickup, priceLoader,
                priceParts, quantityAndPrice, quantitySelector, tvItemName, tvMaxQuantity,
                tvPickupTime, tvSelectQuantity, tvSelectedQuantity, tvStoreName, tvTerms
            )
            return root
        }
        // Reached only when a required view is missing. getResourceName turns the id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The bottom sheet behaviour is captured in the show listener from the design_bottom_sheet
     * container. Back presses dismiss the sheet through a callback tied to this fragment's
     * lifecycle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { shownDialog ->
            val bottomSheet =
                (shownDialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
            }
        }
        // The cast assumes the base class creates a BottomSheetDialog; the back-press callback is
        // registered on that dialog's dispatcher.
        val sheetDialog = dialog as BottomSheetDialog
        sheetDialog.onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }
        return dialog
    }

    // Checks only the donation option matching the quantity
    fun selectDonationOption(quantity: Int) {
        binding!!.donationOne.isChecked = quantity == 1
        binding!!.donationTwo.isChecked = quantity == 2
        binding!!.donationThree.isChecked = quantity == 3
        // updateQuantity prices and stores the chosen amount, clamped to between 1 and
        // itemsAvailable.
        updateQuantity(quantity)
    }

    /**
     * Returns to the summary. It closes any open popup, allowing state loss, asks the view model
     * to create an order if needed, and goes to step 1. isClosing records the caller's flag.
     */
    fun closeAndReset(isClosing: Boolean) {
        this.isClosing = isClosing
        popupDialog?.dismissAllowingStateLoss()
        popupDialog = null
        viewModel.createOrderIfNeeded()
        goToStep(1)
    }

    /**
     * Draws the price rows for one price specification. Outside donation mode it also copies the
     * specification's quantity into tvSelectedQuantity, which getQuantity parses later. It does
     * nothing when the specification or the item argument is null.
     */
    fun showPriceBreakdown(priceSpecification: PriceSpecification?) {
        if (priceSpecification == null || item == null) {
            return
        }
        binding!!.priceLoader.setVisibility(View.GONE)
        binding!!.quantityAndPrice.setVisibility(View.VISIBLE)
        val strings = ArrayList<SummaryRow>()

        // Rows follow the order of specificationLines, and only bag fee, sales tax and subtotal
        // lines are shown. Example: [SUBTOTAL, BAG_FEE, another type] gives rows subtotal, bag
        // fee, then total.
        priceSpecification.specificationLines?.forEach { specificationLine ->
            when (specificationLine.lineType) {
                LineType.BAG_FEE ->
                    strings.add(
                        SummaryRow(
                            getString(R.string.checkout_view_label_bag_fee_amount),
                            PriceFormatter.format(
                                specificationLine.amount,
                                1,
                            ),
                            false
                        )
                    )

                LineType.SALES_TAXES ->
                    strings.add(
                        SummaryRow(
                            getString(R.string.checkout_sales_tax),
                            PriceFormatter.format(
                                specificationLine.amount,
                                1,
                            ),
                            false
                        )
                    )

                LineType.SUBTOTAL ->
                    strings.add(
                        SummaryRow(
                            resources.getString(R.string.checkout_view_label_subtotal_amount),
                            PriceFormatter.format(
                                specificationLine.amount,
                                1,
                            ),
                            false
                        )
                    )

                else -> Unit
            }
        }
        // The total row is always added last and is the only row flagged true.
        strings.add(
            SummaryRow(
                resources.getString(R.string.checkout_view_label_total_amount),
                PriceFormatter.format(priceSpecification.total, 1),
                true
            )
        )

        val textAdapter = LocationListAdapter(this, requireContext(), strings)
        binding!!.priceParts.setAdapter(textAdapter)
        // In donation mode the quantity label is left alone, because the toggles hold the amount.
        if (!viewModel.isRefreshing) {
            val quantity = priceSpecification.quantity.toString()
            binding!!.tvSelectedQuantity.text = quantity
        }
    }

    /**
     * Delayed posts from onViewCreated call this, so it is skipped once the fragment is no longer
     * added. The message resource is shown as the popup title with an OK button.
     */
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

    fun showBuyButtonText(string: String) {
        binding?.btnBuy?.visibility = View.VISIBLE
        binding?.btnBuy?.text = string
    }

    /**
     * Guarded by isAdded for the same reason as showErrorDialog, since it runs from a delayed
     * post.
     */
    fun showOrderCanceledPopup() {
        if (isAdded) {
            ConfirmPopupBuilder(requireActivity()).apply {
                setTitleRes(R.string.order_has_been_canceled_popup_title)
                setDescriptionRes(R.string.order_has_been_canceled_popup_description)
                setPositiveTextRes(R.string.order_has_been_canceled_popup_btn)
                useFadeAnimation = true
                setAnchorView(requireView())
                show()
            }
        }
    }

    /**
     * No overlay is shown without a context or when the hosting activity is finishing or
     * destroyed. The controller is created once, reused, and shown over this fragment's view only
     * if one exists.
     */
    fun showLoadingOverlay() {
        if (context == null) {
            return
        }
        if (
            !(FragmentComponentManager.findActivity(context) as Activity).isFinishing &&
            !(FragmentComponentManager.findActivity(context) as Activity).isDestroyed
        ) {
            if (loadingOverlay == null) {
                loadingOverlay = ProgressController(requireContext())
            }
            view?.let {
                loadingOverlay?.show(it)
            }
        }
    }

    /**
     * Shows or hides the llPaymentMethods container.
     */
    fun setLineVisible(isVisible: Boolean) {
        binding?.let {
            it.llPaymentMethods.visibility =
                if (isVisible) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Observer for the error state. It is created with the fragment and registered in
     * onViewCreated.
     */
    val paymentStateObserver = CheckoutObserver2(this, 6)

    fun setPaymentOtherVisible(isVisible: Boolean) {
        binding?.let {
            it.btnPaymentOther.visibility =
                if (isVisible) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Besides tracking, this moves the sheet to the option list. It reports the payment type names
     * of the wrapped methods and skips wrappers without a type.
     */
    fun trackPaymentOptionsPresented() {
        goToStep(2)
        val paymentTypes = viewModel.getPaymentMethodWrappers()
            .map { it.paymentMethods?.paymentType?.name }
            .filterNotNull()
        viewModel.trackEvent(TrackingEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED, mutableMapOf(AnalyticsKey.PAYMENT_TYPES to paymentTypes, AnalyticsKey.ITEM_TYPE to viewModel.getItem()?.itemTypeForTrackingValue()))
    }

    /**
     * Confirmation callback: closes loadingDialog if one is open and records the
     * back-without-voucher choice.
     */
    override fun onPositive() {
        loadingDialog?.dismissAllowingStateLoss()
        viewModel.trackEvent(
            TrackingEvent.ACTION_APE_INTEREST,
            mutableMapOf(AnalyticsKey.SELECTED to "Back_NoVoucher")
        )
    }

    override fun onNegative() {
    }

    /**
     * Shows the panel at steps[step] by fading out the panel at steps[curStep]. The setup for that
     * step runs first; step 0 has no setup.
     */
    fun goToStep(step: Int) {
        val newStepView = steps[step]
        val currentStepView = steps[curStep]
        when (step) {
            // Step 1 enables both payment buttons only once price specifications have loaded.
            // Until then it shows the price loader and leaves the buttons as they are.
            1 -> {
                binding!!.btnGoBack.visibility = View.GONE

                if (viewModel.hasLoadedPriceSpecifications) {
                    binding!!.quantityAndPrice.visibility = View.VISIBLE
                    binding!!.priceLoader.visibility = View.GONE
                    setBuyButtonEnabled(true)
                    setPaymentOtherEnabled(true)
                } else {
                    binding!!.quantityAndPrice.visibility = View.GONE
                    binding!!.priceLoader.visibility = View.VISIBLE
                }
            }

            // Step 2 shows the enabled option list without the price loader or back button.
            2 -> {
                binding!!.priceLoader.visibility = View.GONE

                binding!!.optionList.isEnabled = true
                binding!!.btnGoBack.visibility = View.GONE
            }
        }
        // The sheet state is applied only after the dialog has been shown, and any loading overlay
        // is removed on every step change.
        bottomSheetBehavior?.setState(6)
        loadingOverlay?.dismiss()
        // Cross-fade between views
        val animator = currentStepView
            .animate()
            .setDuration(200L)
            .alpha(0f)
        val animatorCallbacks = AnimatorCallbacks()
        animatorCallbacks.onEnd = Acceptor {
            // Alpha is reset to 1 after hiding, so the outgoing panel is opaque when it is shown
            // again later.
            currentStepView.visibility = View.GONE
            currentStepView.alpha = 1f

            // The new panel starts transparent and fades in over 400 ms. Example: going from 0 to
            // 1 fades 0 out over 200 ms, then fades 1 in, then sets curStep to 1. A call made
            // during those 600 ms still reads the old curStep.
            newStepView.alpha = 0f
            newStepView.visibility = View.VISIBLE
            val fadeInCallbacks = AnimatorCallbacks()
            fadeInCallbacks.onEnd = Acceptor {
                newStepView.visibility = View.VISIBLE
                newStepView.alpha = 1f
                curStep = step
            }
            newStepView
                .animate()
                .setDuration(400L)
                .alpha(1f)
                .setListener(fadeInCallbacks)
                .start()
        }
        animator.setListener(animatorCallbacks).start()
    }

    /**
     * Reports the reservation with details of the default method. Without one, method and provider
     * are null and IS_DEFAULT_PAYMENT_METHOD is false.
     */
    fun trackSavedPaymentMethod(isSavedPaymentMethod: Boolean) {
        val properties = mutableMapOf<AnalyticsKey, Any?>(AnalyticsKey.IS_SAVED_PAYMENT_METHOD to isSavedPaymentMethod)
        val paymentMethodName = viewModel.defaultPaymentMethod?.paymentType?.name
        val paymentProvider = viewModel.defaultPaymentMethod?.paymentProvider
        properties[AnalyticsKey.PAYMENT_METHOD] = paymentMethodName
        properties[AnalyticsKey.PAYMENT_PROVIDER] = paymentProvider
        properties[AnalyticsKey.IS_DEFAULT_PAYMENT_METHOD] = viewModel.defaultPaymentMethod != null
        properties[AnalyticsKey.ITEM_TYPE] = viewModel.getItem()?.itemTypeForTrackingValue()
        viewModel.trackEvent(TrackingEvent.ACTION_CHECKOUT_RESERVE, properties)
    }

    /**
     * Clamps to between 1 and itemsAvailable, draws the price, stores the quantity and sets the
     * +/- buttons. Example: 4 available, limit 2, request 2 gives quantity 2. enabledAdd is true,
     * but the limit check below disables increase. With 0 available any request becomes 1.
     */
    fun updateQuantity(quantity: Int) {
        val newQuantity = max(min(quantity, viewModel.getItem()?.itemsAvailable ?: 0), 1)
        val priceSpecification = viewModel.findPriceSpecification(newQuantity)
        showPriceBreakdown(priceSpecification)
        viewModel.quantity = newQuantity
        // Increase is possible only below itemsAvailable. A null item reads as 0 here, so the
        // button is disabled.
        val enabledAdd = newQuantity < (viewModel.getItem()?.itemsAvailable ?: 0)

        binding?.ivIncreaseQuantity?.let {
            it.isClickable = enabledAdd
            if (enabledAdd) {
                it.setImageResource(R.drawable.system_icon_increase_enabled)
            } else {
                it.setImageResource(R.drawable.system_icon_increase_disabled)
            }
        }
        // The purchase limit disables increase only at exactly the limit. A null limit reads as 0,
        // which newQuantity never equals because it is at least 1.
        if (newQuantity == (viewModel.getItem()?.userPurchaseLimit ?: 0)) {
            binding?.ivIncreaseQuantity?.let {
                it.isClickable = false
                it.setImageResource(R.drawable.system_icon_increase_disabled)
            }
        }

        // Decrease is possible only above 1, the lower bound of the clamp.
        val enabledMinus = newQuantity > 1
        binding?.ivDecreaseQuantity?.let {
            it.isClickable = enabledMinus
            if (enabledMinus) {
                it.setImageResource(R.drawable.system_icon_decrease_enabled)
            } else {
                it.setImageResource(R.drawable.system_icon_decrease_disabled)
            }
        }
        // INVISIBLE hides the max-quantity text while keeping its space in the layout.
        binding?.tvMaxQuantity?.visibility = View.INVISIBLE
    }
}
