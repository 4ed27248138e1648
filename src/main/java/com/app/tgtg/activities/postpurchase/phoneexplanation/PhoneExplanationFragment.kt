/*
 * Shows an explanation screen with a title, a description, two buttons and an icon, logs a screen
 * event each time its view is created, and hooks each button to a debounced action. When the host
 * is a BaseDisposableActivity, it also subscribes to that activity's margin stream and passes each
 * DeltaPoint, with the binding, to a screen action. The observer is kept so onDestroyView can
 * dispose it before the binding is released.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.activity.BaseDisposableActivity
import app.activity.DeltaPoint
import app.helpcenter.BaseFragment
import app.mepage.MultiActionLambda as ScreenAction
import clicks.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.OptInTemplateBinding
import observers.CallbackObserver
import phoneexplanation.PhoneExplanationAction
import app.analytics3.TrackingEvent

class PhoneExplanationFragment : BaseFragment(10) {

    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: OptInTemplateBinding? = null

    private var marginObserver: CallbackObserver<DeltaPoint>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return OptInTemplateBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed first, because the margin callback captured the binding and would otherwise
        // keep acting on views that are being torn down.
        marginObserver?.dispose()
        marginObserver = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.also { b ->
            b.deviceDesc.text = getString(R.string.phone_explanation_title)
            b.appDesc.text = getString(R.string.phone_explanation_description)

            b.yesButton.text = getString(R.string.phone_explanation_positive_button)

            b.noButton.text = getString(R.string.phone_explanation_negative_button)

            (b.generatorType as ImageView).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.gfx_chat_icon_with_blob)
            )

            // Logged with no properties, once for every view creation, including when the view is
            // rebuilt after returning from the back stack.
            postPurchaseViewModel.eventTrackingManager.logEventWithProperties(
                TrackingEvent.SCREEN_PHONE_NUMBER,
                null
            )

            b.yesButton.setOnClickListener(
                DebouncedClickListener(PhoneExplanationAction(this, 0))
            )

            b.noButton.setOnClickListener(
                DebouncedClickListener(PhoneExplanationAction(this, 1))
            )

            // Subscription is disposed together with the fragment view
            (requireActivity() as? BaseDisposableActivity)?.also { baseActivity ->
                val stream = baseActivity.marginEmmitter
                // Reached only when the host is a BaseDisposableActivity; otherwise no
                // subscription is made, marginObserver stays null and the dispose in onDestroyView
                // is skipped.
                val observer = CallbackObserver<DeltaPoint> { ScreenAction(7, b).invoke(it) }
                stream.subscribe(observer)
                // Stored only after subscribing, so a non-null marginObserver always refers to a
                // live subscription until onDestroyView disposes it.
                marginObserver = observer
            }
        }
    }
}
