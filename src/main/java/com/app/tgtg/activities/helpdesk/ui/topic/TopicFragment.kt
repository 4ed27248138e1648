/*
 * Hosts the Compose topic-list screen and, after view creation, logs a plain help-center screen
 * view and sets a fixed toolbar title.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.R
import app.helpcenter.HelpCenterFragment
import app.helpdesk.HelpDeskRouter
import app.analytics3.TrackingEvent

class TopicFragment : HelpCenterFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The trailing lambda calls navigateUp, letting the screen leave this fragment.
            setContent { viewModel.TopicScreen(HelpDeskRouter()) { navigateUp() } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No parameters are attached, so this event does not depend on viewModel.helpDeskTopic
        // being set.
        viewModel.tracker.trackScreenView(TrackingEvent.SCREEN_HELPCENTER)
        setToolbarTitle(getString(R.string.helpdesk_topic_toolbar_title))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
