/*
 * Shows the tracking-consent choice as a dialog sized to 90% of the screen on a transparent window
 * and connects its close icon, switch, read-more links and two buttons to click listeners. The
 * view model owns the consent state and is handed to the data binding. When the view model reports
 * an app-start entry, a sync coroutine starts once the view exists. Back handling is installed
 * twice: a key listener on each resume and, where the dispatcher check passes, a callback
 * registered in onViewCreated and removed in onDestroy.
 */
package app.consent

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import coroutines.CoroutineLauncher
import app.databinding.TrackingConsentBindingBase
import app.discover3.ViewClickListener
import app.image.loader.ActionDispatcher
import drawables.DrawableUtils
import styling.TextViewStyler
import consent.TrackingSyncCoroutine
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentViewModel

/**
 * Both callbacks are nullable because a framework recreation goes through the no-argument
 * constructor, which passes null for both; after that, optInAndDismiss notifies no one.
 */
class TrackingConsentDialogFragment(
    val onConfirm: (() -> Unit)?,
    val onCancel: (() -> Unit)?
) : HiltFragmentBase() {

    constructor() : this(null, null)

    /**
     * Set in onCreateView and read with !! in onViewCreated, so nothing may read it before the
     * view is created.
     */
    var binding: TrackingConsentBindingBase? = null

    val viewModel: TrackingConsentViewModel by viewModels()

    // Holds the OnBackInvokedCallback registered on the dialog's dispatcher
    val backCallback: Lazy<Any?> = lazy(ActionDispatcher(10, this))

    /**
     * Runs every view-model step first: record the opt-in, sync only for an app-start entry,
     * reload settings, then log the event tagged "Back". Only after that does it call onConfirm
     * and dismiss.
     */
    fun optInAndDismiss() {
        viewModel.setOptIn(shouldOptIn = false)
        viewModel.optInTracking()

        if (viewModel.isFromAppStart()) {
            viewModel.syncTracking()
        }

        viewModel.loadTrackingSettings()
        viewModel.trackOptInEvent(
            pushEventName = TrackingEvent.ACTION_TRACKING_OPTIN,
            eventKey = AnalyticsKey.OPT_IN,
            eventValue = "Back"
        )
        onConfirm?.invoke()
        dismiss()
    }

    fun getScreenMetrics(context: Context): DisplayMetrics {
        return DisplayMetrics().also {
            context.getSystemService(Context.WINDOW_SERVICE).let { windowManager ->
                (windowManager as WindowManager).defaultDisplay.getMetrics(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrackingConsentBindingBase.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Unregisters the same lazily created callback instance that onViewCreated registered, under
     * the same check; if the dialog is gone, nothing is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (DrawableUtils.supportsBackInvokedDispatcher()) {
            (dialog?.onBackInvokedDispatcher)?.let {
                it.unregisterOnBackInvokedCallback(backCallback.value as OnBackInvokedCallback)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, replacing any earlier key listener on the dialog.
        dialog?.setOnKeyListener(BackKeyListener(this))
    }

    override fun onStart() {
        super.onStart()
        // Each dimension is 90% of the screen, truncated: on a 1080x2400 screen the dialog is
        // 972x2160.
        val height = (getScreenMetrics(requireContext()).heightPixels * 0.9).toInt()
        val width = (getScreenMetrics(requireContext()).widthPixels * 0.9).toInt()

        dialog?.window?.setLayout(width, height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            // ConsentClickListener branches on its second argument, and indices 0 to 4 each map to
            // one control here, so changing an index changes which action a control runs.
            closeIcon.setOnClickListener(ConsentClickListener(this@TrackingConsentDialogFragment, 0))

            consentSwitch.setOnClickListener(ViewClickListener(this@TrackingConsentDialogFragment, 1, this))

            technicallyNecessaryReadMoreText.setOnClickListener(ConsentClickListener(this@TrackingConsentDialogFragment, 1))

            marketingReadMoreText.setOnClickListener(ConsentClickListener(this@TrackingConsentDialogFragment, 2))

            allowSelectionButton.setOnClickListener(ConsentClickListener(this@TrackingConsentDialogFragment, 3))

            acceptAllButton.setOnClickListener(ConsentClickListener(this@TrackingConsentDialogFragment, 4))
            // Outside taps are ignored, so the dialog closes only through its own controls or back
            // handling.
            dialog?.setCanceledOnTouchOutside(false)
            // With the view model and this fragment as lifecycle owner, the layout's binding
            // expressions can read and observe view-model state.
            this.viewModel = this@TrackingConsentDialogFragment.viewModel
            this.lifecycleOwner = this@TrackingConsentDialogFragment
        }
        // Uses the same app-start condition that optInAndDismiss checks before its own sync call.
        if (viewModel.isFromAppStart()) {
            val model = viewModel
            // Launches SyncTrackingBlock in the view model's coroutine scope
            CoroutineLauncher.launch(TextViewStyler.scopeOf(model), null, null, TrackingSyncCoroutine(model, null), 3)
        }
        if (DrawableUtils.supportsBackInvokedDispatcher()) {
            (dialog?.onBackInvokedDispatcher)?.let {
                it.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback.value as OnBackInvokedCallback)
            }
        }
    }
}
