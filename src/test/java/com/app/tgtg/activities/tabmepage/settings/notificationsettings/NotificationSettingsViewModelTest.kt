/*
 * Exercises NotificationSettingsViewModel's fetch and submit against session.stub.backend.
 * fetchSettings fills pushNotificationsSettings and reports on success or error. The test then
 * edits that object and wantsNewsletter in place, and submitSettings sends them. serverSide and
 * the startup user read back what the backend stored. With the stub stopped the fetch fails, and
 * the settings stay equal to defaultSettings().
 */
package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import animation.FeatureExperimentChecker
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.activities.tabmepage.SignedInSession.Companion.awaitChange
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notification settings screen's load and save (notificationsettings.loadSettings/saveSettings) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsViewModelTest {
    private lateinit var session: SignedInSession
    private lateinit var viewModel: NotificationSettingsViewModel

    @Before
    fun signIn() {
        session = SignedInSession()
        viewModel = NotificationSettingsViewModel(SavedStateHandle(), session.userRepository, FeatureExperimentChecker(session.userRepository))
    }

    @After
    fun tearDown() = session.close()

    /**
     * Returns the primitive's content, so boolean settings are compared as the strings "true" and
     * "false".
     */
    private fun serverSide(key: String) =
        (session.stub.backend.pushSettings("1")["push_notification_settings"] as JsonObject)[key]!!.jsonPrimitive.content

    @Test
    fun editedSettingsAndTheNewsletterChoiceAreSaved() {
        viewModel.fetchSettings()
        assertEquals(true, awaitChange(viewModel.success, null))
        assertEquals(true, viewModel.pushNotificationsSettings!!.supplyAlerts)

        // The loaded settings object is changed in place; submitSettings sends what this object
        // holds.
        viewModel.pushNotificationsSettings!!.supplyAlerts = false
        viewModel.wantsNewsletter = true
        // Clearing success makes the next awaitChange wait for the save's result rather than
        // return the fetch's true at once.
        viewModel.success.value = null
        viewModel.submitSettings()
        assertEquals(true, awaitChange(viewModel.success, null))

        assertEquals("false", serverSide("supply_alerts"))
        // With wantsNewsletter set, announcements reads back as "true" in the push settings, and
        // newsletter_opt_in reads back as "true" on the user below.
        assertEquals("true", serverSide("announcements"))
        val user = (session.stub.backend.startup("1").body as JsonObject)["user"]!!.jsonObject
        assertEquals("true", user["newsletter_opt_in"]!!.jsonPrimitive.content)
    }

    @Test
    fun settingsThatNeverLoadedAreNotSent() {
        // Stopping the stub before the first fetch means the settings never load.
        session.stub.stop()
        viewModel.fetchSettings()
        assertNotNull(awaitChange(viewModel.error, null))
        assertEquals(NotificationSettingsViewModel.defaultSettings(), viewModel.pushNotificationsSettings)

        // Saving the defaults asks nothing of the (unreachable) server and still reports success.
        viewModel.submitSettings()
        assertEquals(true, awaitChange(viewModel.success, null))
    }
}
