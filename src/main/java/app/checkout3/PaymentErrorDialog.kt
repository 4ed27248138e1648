/*
 * Full-screen dialog that reports a payment error. onCreateView builds the view binding by hand,
 * and onViewCreated fills the title, description and button from the fragment arguments.
 * Dismissing the dialog notifies the hosting activity when it implements ActionListener. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.checkout3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import app.databinding.PaymentErrorBinding

class PaymentErrorDialog : DialogFragment() {
    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Null outside the view's lifetime; onViewCreated dereferences it with !!, so it must run
     * after a successful onCreateView.
     */
    private var binding: PaymentErrorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.payment_error, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById(view, R.id.description) as TextView?
        if (description != null) {
            missingId = R.id.errorImage
            val errorImage = ViewBindings.findChildViewById(view, R.id.errorImage) as LottieAnimationView?
            if (errorImage != null) {
                missingId = R.id.guide50
                val guide50 = ViewBindings.findChildViewById(view, R.id.guide50) as Guideline?
                if (guide50 != null) {
                    missingId = R.id.okBtn
                    val okBtn = ViewBindings.findChildViewById(view, R.id.okBtn) as Button?
                    if (okBtn != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                        if (title != null) {
                            // The root view is cast to ConstraintLayout, so a layout with another
                            // root type throws ClassCastException here.
                            val newBinding = PaymentErrorBinding(view as ConstraintLayout, description, errorImage, guide50, okBtn, title, 11)
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        // missingId holds the ID that was being looked up when the chain stopped; if okBtn is
        // absent, for example, okBtn's resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the views be released once the view is destroyed.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = this.activity
        // Any dismissal, including the OK button, reaches this point, but only an activity
        // implementing ActionListener is told.
        if (activity is ActionListener) {
            activity.onAction()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window is stretched to fill the screen on every start, and !! throws if the
            // dialog has no window.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)


        // The key only has to be present; its value is then read as an Int string resource ID. If
        // the key is absent, the title is cleared.
        if (requireArguments().get("title") != null) {
            (binding!!.title as TextView).text = requireActivity().getString(requireArguments().getInt("title"))
        } else {
            (binding!!.title as TextView).text = ""
        }

        // A "message" resource ID takes precedence over a literal "message_text". With neither key
        // present, the description keeps the text from the layout.
        if (requireArguments().get("message") != null) {
            (binding!!.description as TextView).text = requireActivity().getString(requireArguments().getInt("message"))
        } else if (requireArguments().get("message_text") != null) {
            (binding!!.description as TextView).text = requireArguments().getString("message_text")
        }

        // The button label is replaced only when a resource ID is supplied.
        if (requireArguments().get("button_text") != null) {
            (binding!!.okBtn as Button).setText(requireArguments().getInt("button_text"))
        }

        requireArguments().getBoolean("close_on_dismiss", false)

        (binding!!.okBtn as Button).setOnClickListener {
            // Dismissing leads to onDismiss, which notifies the activity.
            dismiss()
        }
    }
}
