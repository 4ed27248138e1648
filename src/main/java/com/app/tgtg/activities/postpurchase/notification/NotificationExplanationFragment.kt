/*
 * Shows the notification opt-in screen and ends the post-purchase flow through
 * PostPurchaseViewModel.finish. The no button finishes right away. The yes button finishes right
 * away when no runtime permission is needed; otherwise it asks for POST_NOTIFICATIONS and finishes
 * in the permission result callback, whatever the user chose. Like the email opt-in screen, it
 * plays a Lottie asset and follows the host activity's DeltaPoint events while its view exists.
 */
package com.app.tgtg.activities.postpurchase.notification

import app.activity.BaseDisposableActivity
import app.activity.DeltaPoint
import app.mepage.MultiActionLambda
import observers.CallbackObserver
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.OptInTemplateBinding
import app.helpcenter.BaseFragment
import clicks.DebouncedClickListener

class NotificationExplanationFragment : BaseFragment(8) {

    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()

    private val notificationExplanationViewModel: NotificationExplanationViewModel by viewModels()

    var binding: OptInTemplateBinding? = null
    /**
     * Assigned in onViewCreated before the buttons are wired, so it is already set when the yes
     * button's click handler runs.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Kept so that onDestroyView can dispose it; null while no view exists or when the host is not
     * a BaseDisposableActivity.
     */
    private var hostEventObserver: CallbackObserver<DeltaPoint>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OptInTemplateBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed before the binding is cleared, so host events stop reaching a view that no
        // longer exists.
        hostEventObserver?.dispose()
        hostEventObserver = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback ignores the granted flag: a grant and a denial both end the flow in the
        // same way.
        permissionLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) {
            postPurchaseViewModel.finish()
        }

        binding!!.apply {
            deviceDesc.text = getString(R.string.notification_explanation_title)
            appDesc.text = getString(R.string.notification_explanation_description)
            yesButton.text = getString(R.string.notification_explanation_positive_button)
            noButton.text = getString(R.string.notification_explanation_negative_button)

            // Loads asynchronously; the listener sets the composition and then starts playback
            // once the asset has been parsed.
            com.airbnb.lottie.LottieCompositionFactory.fromAsset(requireContext(), "notifications.json").addListener {
                animationView.setComposition(it)
                animationView.playAnimation()
            }

            animationView.playAnimation()

            yesButton.setOnClickListener(DebouncedClickListener {
                // The permission dialog appears only on API 33 and above, and only when the
                // permission is not already granted. For example, on API 32 the first condition is
                // false, so the dialog is skipped and finish runs at once; on API 33 with the
                // permission already granted, finish also runs at once.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    postPurchaseViewModel.finish()
                }
            })

            noButton.setOnClickListener(DebouncedClickListener {
                // Declining skips the permission request entirely and just ends the flow.
                postPurchaseViewModel.finish()
            })
        }

        // Listen to the host activity's events; the observer is disposed when the view is destroyed
        (requireActivity() as? BaseDisposableActivity)?.let { hostActivity ->
            val eventObserver = CallbackObserver<DeltaPoint> {
                MultiActionLambda(6, this@NotificationExplanationFragment).invoke(it)
            }
            hostActivity.marginEmmitter.subscribe(eventObserver)
            hostEventObserver = eventObserver
            hostActivity.addDisposable(eventObserver)
        }
    }
}
