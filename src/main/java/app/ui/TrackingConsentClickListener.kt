/*
 * Maps a click on the tracking consent screen to one of six actions, selected by an integer code.
 * Codes 0 and 4 and the fallback each store a consent choice, sync it when the screen was opened
 * at app start, reload the settings, log the choice under OPT_IN and close the consent. Codes 1
 * and 2 open a detail view for one consent category, and code 3 goes through the back dispatcher.
 */
package app.ui

import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.consent.ConsentCategory
import app.privacy.ConsentItems
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import kotlinx.coroutines.runBlocking

class TrackingConsentClickListener(private val activity: TrackingConsentActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val key = AnalyticsKey.OPT_IN
        when (action) {
            // Clears the opt-in flag before optInTracking so the saved choice is an opt-out,
            // logged as "Dismissed".
            0 -> {
                activity.viewModel.setOptIn(false)
                activity.viewModel.optInTracking()

                //check to sync tracking
                if(activity.viewModel.isFromAppStart()) activity.viewModel.syncTracking()

                activity.viewModel.loadTrackingSettings()
                activity.eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_TRACKING_OPTIN, key, "Dismissed")
                activity.closeConsent()
            }
            // Each category is built from a fixed identifier, a header and a description string
            // resource, and two items from ConsentItems.
            1 -> activity.openDetail(
                ConsentCategory(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.privacy_tracking_consent_technically_necessary_detail_description,
                    listOf(
                        ConsentItems.firstBasicDataCollectionItem(),
                        ConsentItems.secondBasicDataCollectionItem()
                    )
                )
            )
            2 -> activity.openDetail(
                ConsentCategory(
                    "MARKETING",
                    R.string.privacy_tracking_consent_marketing_header,
                    R.string.privacy_tracking_consent_marketing_detail_description,
                    listOf(
                        ConsentItems.firstMarketingItem(),
                        ConsentItems.secondMarketingItem()
                    )
                )
            )
            // Dispatching back rather than finishing lets whatever back callback the activity
            // registered decide how to leave.
            3 -> activity.onBackPressedDispatcher.onBackPressed()
            4 -> {
                val model = activity.viewModel
                val settingsManager = model.trackingSettingsManager
                // opt in to every consent category
                runBlocking { settingsManager.setMarketingConsent(true) }
                runBlocking { settingsManager.setBasicDataCollectionConsent(true) }
                model.optInState.postValue(true)

                //check to sync tracking
                if(activity.viewModel.isFromAppStart()) activity.viewModel.syncTracking()

                activity.viewModel.loadTrackingSettings()
                activity.eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_TRACKING_OPTIN, key, "Everything")
                activity.closeConsent()
            } else -> {
                // No flag is set here, so optInTracking stores whatever opt-in value is current;
                // the event is logged as "Necessary".
                activity.viewModel.optInTracking()

                //check to sync tracking
                if(activity.viewModel.isFromAppStart()) activity.viewModel.syncTracking()

                activity.viewModel.loadTrackingSettings()
                activity.eventTrackingManager.logEventWithProperty(TrackingEvent.ACTION_TRACKING_OPTIN, key, "Necessary")
                activity.closeConsent()
            }
        }
    }
}
