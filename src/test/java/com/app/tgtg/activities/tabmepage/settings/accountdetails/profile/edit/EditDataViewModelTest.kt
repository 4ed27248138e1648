/*
 * Drives EditDataViewModel, built over the session's user repository and an AppSettingsApi on the
 * session's api, through an e-mail change and the status check that follows it. The outcome of
 * changeEmail arrives on saveStatus. submitSource then yields the e-mail status on error, tagged
 * with the source it was given. Each check waits with awaitChange and is handed the live data's
 * earlier value, so the wait ends on the newer one. Every test gets a fresh SignedInSession that
 * is closed afterwards, and serverUser reads what the backend itself holds.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.editprofile.Code
import app.email.EmailStatusSource
import app.order2.ChannelConfig
import app.tracking.AppSettingsApi
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.activities.tabmepage.SignedInSession.Companion.awaitChange
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The profile edit screen's e-mail change and its status (the name edit runs from the start in MePageJobTest) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditDataViewModelTest {
    private lateinit var session: SignedInSession
    private lateinit var viewModel: EditDataViewModel

    @Before
    fun signIn() {
        session = SignedInSession()
        val appSettings = AppSettingsApi(RuntimeEnvironment.getApplication(), session.api, ChannelConfig.instance)
        viewModel = EditDataViewModel(SavedStateHandle(), session.userRepository, appSettings)
    }

    @After
    fun tearDown() = session.close()

    /**
     * Reads the user object out of the backend's startup answer while holding the backend's
     * monitor, so the read does not interleave with other code synchronized on that same object.
     */
    private fun serverUser() = synchronized(session.stub.backend) { (session.stub.backend.startup("1").body as JsonObject)["user"]!!.jsonObject }

    @Test
    fun anEmailChangeWaitsForConfirmationAndCanBeCancelled() {
        viewModel.changeEmail("anna.lund@example.org", Code.USR209)
        // The save result must succeed and echo back the code passed to changeEmail before the
        // status is asked for.
        val saved = awaitChange(viewModel.saveStatus, null)!!
        assertEquals(true, saved.success)
        assertEquals(Code.USR209, saved.code)

        viewModel.submitSource(EmailStatusSource.ON_CREATE_ACTIVITY)
        val status = awaitChange(viewModel.error, null)!!
        assertEquals("VERIFY_EMAIL_CHANGE", status.response!!.status)
        assertEquals("anna.lund@example.org", status.response!!.pending_email)
        assertEquals(EmailStatusSource.ON_CREATE_ACTIVITY, status.source)

        // Asking for the current address again cancels the pending change.
        viewModel.changeEmail("anna@example.org", Code.USR213)
        // Passing saved instead of null makes the wait skip the first change's result and return
        // the one for the second call.
        assertEquals(Code.USR213, awaitChange(viewModel.saveStatus, saved)!!.code)
        viewModel.submitSource(EmailStatusSource.USER_ACTION)
        assertEquals("VERIFY_CURRENT_EMAIL", awaitChange(viewModel.error, status)!!.response!!.status)
    }

    @Test
    fun anAddressTakenByAnotherUserIsRefused() {
        viewModel.changeEmail("ben@example.org", Code.USR209)
        val saved = awaitChange(viewModel.saveStatus, null)!!
        assertFalse(saved.success)
        // A refused change reports code 0 instead of the code it was given.
        assertEquals(0, saved.code)
        // The backend still holds the old address, so the refusal left nothing half-saved on the
        // server.
        assertEquals("anna@example.org", serverUser()["email"]!!.jsonPrimitive.content)
    }
}
