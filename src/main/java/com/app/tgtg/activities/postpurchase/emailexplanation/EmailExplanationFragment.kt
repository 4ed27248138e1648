/*
 * Shows the order-email opt-in screen. It sets the texts and plays the letter_blob.json Lottie
 * animation once the asset has loaded. It passes the user's choice to the activity-scoped
 * PostPurchaseViewModel. When the host is a BaseDisposableActivity, it also receives that
 * activity's marginEmmitter DeltaPoint events for as long as its view exists.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import app.activity.BaseDisposableActivity
import app.activity.DeltaPoint
import app.mepage.MultiActionLambda
import observers.CallbackObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.OptInTemplateBinding
import app.helpcenter.BaseFragment
import clicks.DebouncedClickListener

/**
 * Opt-in screen for order emails. Only the yes button records true; the no button records false.
 * The host activity's inset events lift the no button above the navigation bar.
 */
class EmailExplanationFragment : BaseFragment(7) {

    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    var binding: OptInTemplateBinding? = null

    /**
     * Kept so that onDestroyView can dispose it; null while no view exists or when the host is not
     * a BaseDisposableActivity.
     */
    private var eventObserver: CallbackObserver<DeltaPoint>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OptInTemplateBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed before the binding is cleared, so host events stop reaching a view that no
        // longer exists; setting it to null lets a recreated view subscribe a new observer.
        eventObserver?.dispose()
        eventObserver = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            deviceDesc.text = getString(R.string.email_order_opt_in_title)
            appDesc.text = getString(R.string.email_order_opt_in_description)
            yesButton.text = getString(R.string.email_order_opt_in_btn_yes)
            noButton.text = getString(R.string.email_order_opt_in_btn_no)

            // The composition loads asynchronously, so playback starts only in the listener, after
            // the composition has been set on the view.
            com.airbnb.lottie.LottieCompositionFactory.fromAsset(requireContext(), "letter_blob.json").addListener {
                animationView.setComposition(it)
                animationView.playAnimation()
            }

            yesButton.setOnClickListener(DebouncedClickListener {
                postPurchaseViewModel.entryUserEmailSubscription(true)
            })

            // The no button passes false, and both buttons leave what happens next to the shared
            // view model.
            noButton.setOnClickListener(DebouncedClickListener {
                postPurchaseViewModel.entryUserEmailSubscription(false)
            })
        }

        // Listen to the host activity's events; the observer is disposed when the view is destroyed
        (requireActivity() as? BaseDisposableActivity)?.let { hostActivity ->
            val eventObserver = CallbackObserver<DeltaPoint> {
                MultiActionLambda(5, this@EmailExplanationFragment).invoke(it)
            }
            this.eventObserver = eventObserver
            hostActivity.marginEmmitter.subscribe(eventObserver)
            hostActivity.addDisposable(eventObserver)
        }
    }
}
