/*
 * Hosts a non-cancelable checkout dialog that swaps between an address form and an order overview
 * inside one fragment container. onViewCreated loads the form from view-model state and attaches
 * two observers whose CheckoutStepCallback handlers drive the flow. An order-state result stores
 * the validation response and rebuilds the form through showOrderParcel, while a true
 * payment-state flag brings in the overview. The view model and the argsLazy progress popup are
 * shared with those callbacks, and the status bar change made on view creation is reversed in
 * onDismiss.
 */
package app.checkout3

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.address.AddressFormFragment
import app.address.AddressFormListener
import app.checkout.EmbeddedCheckoutFragment
import app.checkout.FragmentViewModelFactory
import app.containers.CacheCleanupCallback
import app.lifecycle.ViewModelDelegates
import app.store.signup.StoreLoginLambda
import app.view.walk.WindowInsetsUtils
import app.viewmodel.FragmentOwnerLambda
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

class ManufactureDialog(val listener: EmbeddedCheckoutFragment) :
    DialogFragment(), AddressFormListener, OrderConverters {
    private var binding: CacheCleanupCallback? = null
    /**
     * Created lazily on first read and used by the callbacks as well as this dialog, so its
     * address and validation fields outlive each form rebuild.
     */
    val viewModel: EmbeddedCheckoutViewModel by ViewModelDelegates.createViewModelLazy(
        this,
        EmbeddedCheckoutViewModel::class,
        FragmentOwnerLambda(this, 9),
        FragmentViewModelFactory(this ,28),
        FragmentOwnerLambda(this, 10)
    )
    /**
     * Built once on first read; CheckoutStepCallback casts its value to ProgressController, so it
     * must yield one.
     */
    val argsLazy = lazy(StoreLoginLambda(4, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.manufacture_checkout_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching, since the fragment machinery adds the returned view itself.
        val rootView = inflater.inflate(R.layout.checkout_order_parcel_container, container, false)
            ?: throw NullPointerException("rootView")
        val layout = rootView as FrameLayout
        binding = CacheCleanupCallback(layout, layout)
        return binding!!.rootLayout as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From Android R the insets controller goes to WindowInsetsUtils; older versions clear the
        // light-status-bar bit with a mask, which onDismiss sets back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.let(WindowInsetsUtils::updateSystemBars)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let { decorView ->
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        dialog?.apply {
            if (window != null) {
                window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)
            }
        }
        // Back presses and outside taps do not dismiss it.
        isCancelable = false

        childFragmentManager.beginTransaction().run {
            val fragment: Fragment = AddressFormFragment()
            val args = Bundle()
            args.putParcelable("item", viewModel.getItem())

            viewModel.userAddress?.let {
                args.putParcelable("userAddress", it)
            }

            // Each entry is keyed by its fieldName text, so two entries with the same name leave
            // only the last one in the Bundle.
            viewModel.addressList?.forEach {
                args.putParcelable(it.fieldName.toString(), it)
            }
            fragment.setArguments(args)
            replace(R.id.fragment_container, fragment)
            commit()
        }

        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are added afresh if it is recreated.
        viewModel.paymentState.value.observe(
            viewLifecycleOwner,
            FunctionObserver(1, CheckoutStepCallback(this, 1))
        )
        // The server's check found fields invalid or doubtful: the form comes back with them.
        viewModel.orderState.value.observe(viewLifecycleOwner, FunctionObserver(0, CheckoutStepCallback(this, 0)))
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.decorView?.windowInsetsController?.let(WindowInsetsUtils::updateSystemBars)
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.decorView?.let { decorView ->
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        super.onDismiss(dialog)
    }

    fun showOrderParcel() {
        childFragmentManager.beginTransaction().run {
            val fragment: Fragment = AddressFormFragment()
            val args = Bundle()
            args.putParcelable("item", viewModel.getItem())

            // A selected address wins and is cleared after use, so it feeds one rebuild only;
            // otherwise the stored user address, if any, is used.
            viewModel.selectedAddress?.let {
                args.putParcelable("userAddress", it)
                viewModel.selectedAddress = null
            } ?: run {
                viewModel.userAddress?.let {
                    args.putParcelable("userAddress", it)
                }
            }

            // Not cleared here, so every later rebuild keeps passing the last validation response.
            viewModel.addressValidationResponse?.let {
                args.putParcelable("validationResponse", it)
            }

            fragment.setArguments(args)
            setCustomAnimations(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            replace(R.id.fragment_container, fragment)
            commit()
        }
    }

    /** Back from the overview: the address form comes in again, sliding the other way. */
    fun onOverviewBack() {
        showOrderParcel()
    }
}
