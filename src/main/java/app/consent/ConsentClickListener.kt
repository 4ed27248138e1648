/*
 * Handles clicks in the tracking consent dialog, with action picking the button. Actions 0 and 3
 * record a limited opt-in, 1 and 2 open a CookiesDetailDialogFragment for one category, and any
 * other value opts in to everything. Each opt-in path ends the same way: it syncs when the dialog
 * came from app start, reloads settings, logs the choice with a label, calls the fragment's
 * callbacks and dismisses the dialog.
 */
package app.consent

import android.os.Bundle
import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.order2.FlagUpdateAction
import app.order2.OrderSyncJob
import com.app.tgtg.R
import app.consent.ConsentCategory as CookieDetails
import app.privacy.ConsentItems
import coroutines.CoroutineLauncher

class ConsentClickListener(
    val fragment: TrackingConsentDialogFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val optInKey = AnalyticsKey.OPT_IN
        when (action) {
            0 -> {
                // Unlike action 3, this path first sets the opt-in flag to false and calls only
                // onConfirm, not onCancel. It is logged as "Dismissed".
                fragment.viewModel.setOptIn(false)
                fragment.viewModel.optInTracking()
                if (fragment.viewModel.isFromAppStart()) {
                    fragment.viewModel.syncTracking()
                }
                fragment.viewModel.loadTrackingSettings()
                fragment.viewModel.trackOptInEvent(TrackingEvent.ACTION_TRACKING_OPTIN, optInKey, "Dismissed")
                fragment.onConfirm?.invoke()
                fragment.dismiss()
                return
            }
            1 -> {
                // The category travels as a parcelable under the key "Details", which
                // CookiesDetailDialogFragment reads back in onViewCreated.
                val details = CookieDetails(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.privacy_tracking_consent_technically_necessary_detail_description,
                    listOf(ConsentItems.firstBasicDataCollectionItem(), ConsentItems.secondBasicDataCollectionItem())
                )
                val dialog = CookiesDetailDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("Details", details)
                dialog.arguments = bundle
                // Shown on the child fragment manager, so it is managed by the consent dialog
                // fragment.
                dialog.show(fragment.childFragmentManager, "Cookies Detail Fragment")
                return
            }
            2 -> {
                val details = CookieDetails(
                    "MARKETING",
                    R.string.privacy_tracking_consent_marketing_header,
                    R.string.privacy_tracking_consent_marketing_detail_description,
                    listOf(ConsentItems.firstMarketingItem(), ConsentItems.secondMarketingItem())
                )
                val dialog2 = CookiesDetailDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("Details", details)
                dialog2.arguments = bundle
                dialog2.show(fragment.childFragmentManager, "Cookies Detail Fragment")
                return
            }
            3 -> {
                fragment.viewModel.optInTracking()
                if (fragment.viewModel.isFromAppStart()) {
                    fragment.viewModel.syncTracking()
                }
                fragment.viewModel.loadTrackingSettings()
                fragment.viewModel.trackOptInEvent(
                    TrackingEvent.ACTION_TRACKING_OPTIN,
                    optInKey,
                    "Necessary"
                )
                // Both callbacks run here, onConfirm before onCancel, and both before dismiss.
                fragment.onConfirm?.invoke()
                fragment.onCancel?.invoke()
                fragment.dismiss()
                return
            }
            else -> {
                val viewModel = fragment.viewModel
                val trackingSettingsManager = viewModel.trackingSettingsManager
                // The two settings updates both get true and are started in this order, the flag
                // update and then the sync job, before optInState becomes true.
                CoroutineLauncher.runBlocking(
                    FlagUpdateAction(
                        trackingSettingsManager,
                        true,
                        null
                    )
                )
                CoroutineLauncher.runBlocking(
                    OrderSyncJob(
                        trackingSettingsManager,
                        true,
                        null
                    )
                )
                viewModel.optInState.setValue(true)
                if (fragment.viewModel.isFromAppStart()) {
                    fragment.viewModel.syncTracking()
                }
                fragment.viewModel.loadTrackingSettings()
                fragment.viewModel.trackOptInEvent(TrackingEvent.ACTION_TRACKING_OPTIN, optInKey, "Everything")
                fragment.onConfirm?.invoke()
                fragment.onCancel?.invoke()
                fragment.dismiss()
            }
        }
    }
}
