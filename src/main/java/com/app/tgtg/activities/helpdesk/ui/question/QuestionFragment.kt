/*
 * Hosts the Compose question screen and, after view creation, logs a screen view tagged with the
 * selected help-desk topic and titles the toolbar from it; the topic must already be set on
 * viewModel.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.helpcenter.HelpCenterFragment
import app.helpdesk.HelpDeskRouter
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent

class QuestionFragment : HelpCenterFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The trailing lambda calls navigateUp, so the screen's back action leaves this
            // fragment.
            setContent { viewModel.QuestionScreen(HelpDeskRouter()) { navigateUp() } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val category = viewModel.helpDeskTopic
        val params = hashMapOf(
            AnalyticsKey.CATEGORY to category?.helpCategory?.displayNameForAnalytics,
            AnalyticsKey.ITEM_TYPE to category?.orderTyp?.orderTypeMappedToItemTypeForTracking()
        )
        viewModel.tracker.trackScreenViewWithParams(TrackingEvent.SCREEN_HELPCENTER_CATEGORY, params)

        // The !! makes a missing topic throw here, after tracking has already run with null
        // parameter values.
        setToolbarTitle(getString(viewModel.helpDeskTopic!!.toolbarTitle))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
