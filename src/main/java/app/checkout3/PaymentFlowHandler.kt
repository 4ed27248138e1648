/*
 * Shows a full-screen, non-cancelable waiting dialog for a third-party payment. onCreateView binds
 * eight views from its layout and throws if one is absent. onViewCreated then fills the logo and
 * middle description from the arguments, wires the cancel button with the order id, and, when a
 * provider type is passed, reveals a check-payment-status button through configureStatusButton.
 * That method can also be called from outside once the view exists; before onCreateView sets the
 * binding it changes nothing.
 */
package app.checkout3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.databinding.AboutQuizBinding
import app.banner.ClickActionHandler
import app.listeners.PaymentStatusClickListener
import app.ui.ViewUtils
import com.adyen.checkout.components.model.payments.response.Action
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.SatispayPayload
import com.app.tgtg.model.remote.order.response.PaymentProvider
import androidx.viewbinding.ViewBindings

@SuppressLint("SetTextI18n")
class PaymentFlowHandler : DialogFragment() {
  private var binding: AboutQuizBinding? = null

  /**
   * Makes the status button visible and enabled and attaches a PaymentStatusClickListener built
   * from the given provider, action and Satispay payload; action and payload may be null.
   */
  fun configureStatusButton(provider: PaymentProvider, action: Action?, satispayPayload: SatispayPayload?){
    (binding?.btnCheckPaymentStatus as Button?)?.visibility = View.VISIBLE
    (binding?.btnCheckPaymentStatus as Button?)?.isEnabled = true
    (binding?.btnCheckPaymentStatus as Button?)?.let {
      ViewUtils.setOnClick(
        it,
        PaymentStatusClickListener(this, provider, action, satispayPayload, 7)
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    // Inflated unattached; the returned root becomes the dialog's content.
    val rootView = inflater.inflate(R.layout.wait_for_third_party_view, container, false)
    // Id of the first child view that could not be found
    var missingId = R.id.btnCancel
    val btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel) as Button?
    if (btnCancel != null) {
      missingId = R.id.btnCheckPaymentStatus
      val btnCheckPaymentStatus = ViewBindings.findChildViewById(rootView, R.id.btnCheckPaymentStatus) as Button?
      if (btnCheckPaymentStatus != null) {
        missingId = R.id.description_middle
        val descriptionMiddle = ViewBindings.findChildViewById(rootView, R.id.description_middle) as TextView?
        if (descriptionMiddle != null) {
          missingId = R.id.description_top
          val descriptionTop = ViewBindings.findChildViewById(rootView, R.id.description_top) as TextView?
          if (descriptionTop != null) {
            missingId = R.id.paymentLogo
            val paymentLogo = ViewBindings.findChildViewById(rootView, R.id.paymentLogo) as ImageView?
            if (paymentLogo != null) {
              missingId = R.id.title
              val titleView = ViewBindings.findChildViewById(rootView, R.id.title) as TextView?
              if (titleView != null) {
                missingId = R.id.topGuideLine
                val topGuideLine = ViewBindings.findChildViewById(rootView, R.id.topGuideLine) as Guideline?
                if (topGuideLine != null) {
                  missingId = R.id.tvHeader
                  val tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader) as TextView?
                  if (tvHeader != null) {
                    // Reached only when all eight lookups succeed.
                    binding = AboutQuizBinding(
                      rootView as ConstraintLayout, btnCancel, btnCheckPaymentStatus, descriptionMiddle,
                      descriptionTop, paymentLogo, titleView, topGuideLine, tvHeader, 10
                    )
                    return binding!!.rootView as ConstraintLayout
                  }
                }
              }
            }
          }
        }
      }
    }
    // The message names the first missing view: if description_top is absent, missingId still
    // holds that id here, since the later lookups never ran.
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
  }

  override fun onStart() {
    super.onStart()
    dialog?.apply {
      // Sized in onStart, once the dialog window exists, to fill the screen both ways; a dialog
      // without a window would throw here.
      window!!.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.apply {
      if (window != null) {
        window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)
      }
    }
    isCancelable = false
    // The logo fallback applies only when the key holds no int; without the key the logo is made
    // invisible, keeping its space in the layout.
    if (requireArguments().containsKey("logo")) {
      (binding!!.paymentLogo as ImageView).setImageResource(
        requireArguments().getInt("logo", R.drawable.system_icon_credit_card_neutral_80)
      )
    } else {
      (binding!!.paymentLogo as ImageView).visibility = View.INVISIBLE
    }
    if (requireArguments().containsKey("name")) {
      // The name argument is a string resource id, inserted into the middle description's format
      // string.
      val paymentName = requireContext().getString(requireArguments().getInt("name"))
      val descriptionText = requireContext().getString(R.string.waiting_third_party_description_middle).format(paymentName)
      (binding!!.descriptionMiddle as TextView).text = descriptionText
    } else {
      (binding!!.descriptionMiddle as TextView).visibility = View.INVISIBLE
    }

    // Unlike the other reads, this tolerates missing arguments; without a provider type the status
    // button is left as the layout defines it.
    if (arguments?.containsKey("providerType") == true) {
      val provider =  arguments?.getSerializable("providerType") as PaymentProvider
      val action = arguments?.getParcelable<Action>("action")
      val satispayPayload = arguments?.getParcelable<SatispayPayload>("payload")
      configureStatusButton(provider, action, satispayPayload)
    }
    // orderId may be null; it goes with this fragment to the cancel handler.
    val orderId = requireArguments().getString("orderId")
    ViewUtils.setOnClick(binding!!.btnCancel as Button, ClickActionHandler(this, 17, orderId))
  }
}
