/*
 * Full-screen dialog fragment that shows a payment method's name and icon, with an optional
 * voucher section. onCreateView inflates the layout and binds seven child views into b_2 by hand,
 * failing with the resource name of the first one it cannot find. onViewCreated reads
 * paymentMethodName, paymentMethodIcon and enableVouchers from the arguments. It fills the title
 * text and icon, hides and disables part of the view when vouchers are off, and attaches safe
 * click listeners to two buttons. Arguments must be set before the view is created, because
 * requireArguments throws without them.
 */
package app.checkout3

import app.actions.LambdaDispatch
import android.os.Bundle
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.mepage.MultiActionLambda
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import logging.ErrorLogger as Logger
import app.discover.view.DimensionUtils
import app.ui.ViewUtils

class VoucherPopupFragment : DialogFragment() {
    /**
     * Assigned only when every child view is found in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: b_2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for full_screen_dialog to
        // apply.
        setStyle(
            STYLE_NORMAL,
            R.style.full_screen_dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is ignored, and the view is inflated here instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        val root = inflater.inflate(R.layout.fake_door_with_voucher_popup, container, false)
        // Bind every required child view; the first missing one is reported by its resource name.
        var missingId = R.id.description
        // missingId is updated before each lookup, so the exception names the exact view that came
        // back null. For example, a layout without okBtn reports okBtn, even though the earlier
        // lookups succeeded.
        val description = ViewBindings.findChildViewById(root, R.id.description) as TextView?
        if (description != null) {
            missingId = R.id.guide50
            val guide50 = ViewBindings.findChildViewById(root, R.id.guide50) as Guideline?
            if (guide50 != null) {
                missingId = R.id.negativeBtn
                val negativeBtn = ViewBindings.findChildViewById(root, R.id.negativeBtn) as Button?
                if (negativeBtn != null) {
                    missingId = R.id.okBtn
                    val okBtn = ViewBindings.findChildViewById(root, R.id.okBtn) as Button?
                    if (okBtn != null) {
                        missingId = R.id.paymentIcon
                        val paymentIcon = ViewBindings.findChildViewById(root, R.id.paymentIcon) as ImageView?
                        if (paymentIcon != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById(root, R.id.title) as TextView?
                            if (title != null) {
                                missingId = R.id.voucherInfo
                                val voucherInfo = ViewBindings.findChildViewById(root, R.id.voucherInfo) as TextView?
                                if (voucherInfo != null) {
                                    binding = b_2(
                                        root as ConstraintLayout,
                                        description, guide50, negativeBtn, okBtn, paymentIcon, title, voucherInfo, 2
                                    )
                                    return binding.a()
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form of the id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no dialog or the dialog has no window.
        dialog?.window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        val paymentMethodName = requireArguments().getString("paymentMethodName")
        val paymentMethodIcon = requireArguments().getString("paymentMethodIcon")
        // A missing flag defaults to false, which takes the no-voucher path below.
        val enableVouchers = requireArguments().getBoolean("enableVouchers", false)
        Logger.instance.log("NAme -> " + paymentMethodName)
        with(binding) {
            (h as TextView).text = getString(R.string.ape_main_title).format(paymentMethodName)
            if (!enableVouchers) {
                // INVISIBLE rather than GONE keeps the view's space, so constrained neighbours do
                // not move.
                with(i as TextView) {
                    visibility = View.INVISIBLE
                }
                with(e as Button) {
                    visibility = View.INVISIBLE
                    // Disabling and unclicking ensures a hidden button cannot fire the listener
                    // attached below.
                    isEnabled = false
                    isClickable = false
                }
                with(f as Button) {
                    // Only the text changes in the no-voucher case; the same click handler is
                    // still attached below.
                    text = getString(R.string.ape_ok_btn_no_voucher)
                }
            }
            // The icon string comes from the arguments and may be null.
            DimensionUtils.loadImage(paymentMethodIcon, g as ImageView)

            ViewUtils.setOnSafeClickListener(
                f as Button,
                LambdaDispatch(this@VoucherPopupFragment, enableVouchers, 7)
            )
            // This listener is attached even when the button was hidden and disabled above.
            ViewUtils.setOnSafeClickListener(
                e as Button,
                MultiActionLambda(26, this@VoucherPopupFragment)
            )
        }
    }

}
