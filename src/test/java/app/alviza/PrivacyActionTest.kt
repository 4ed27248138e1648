/*
 * Drives an account data export through PrivacyActionViewModel against the SignedInSession's API
 * and user repository. Each test gets a fresh session in signIn and closes it in tearDown.
 * viewModel assembles the view model with a SavedStateHandle holding the ACTION key, the session's
 * user repository and a FavouriteWidgetRepository, which needs a WorkManager. The export test
 * calls exportUser, waits for exportUserSuccess to leave null, and then reads back the single
 * export request the backend recorded.
 */
package app.alviza

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.work.Configuration
import androidx.work.WorkManager
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.activities.tabmepage.SignedInSession.Companion.awaitChange
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widget.FavouriteWidgetRepository

/** Exporting the account from the privacy screen (app.alviza's coroutine) against the backend stand-in (deletion runs from the start in MePageJobTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyActionTest {
    private lateinit var session: SignedInSession

    @Before
    fun signIn() {
        session = SignedInSession()
    }

    @After
    fun tearDown() = session.close()

    private fun viewModel(action: String): PrivacyActionViewModel {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager.getInstance throws IllegalStateException before WorkManager has been
        // initialized in the process. The first caller therefore initializes it with a default
        // Configuration, and later callers reuse that instance.
        val workManager = try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
            WorkManager.getInstance(app)
        }
        val widgets = FavouriteWidgetRepository(app, session.api, session.userRepository, workManager)
        // The ACTION entry selects what the view model does; the export test passes EXPORT_DATA.
        return PrivacyActionViewModel(SavedStateHandle(mapOf("ACTION" to action)), session.userRepository, widgets)
    }

    @Test
    fun anExportGoesToTheGivenAddress() {
        val viewModel = viewModel("EXPORT_DATA")
        // runBlocking keeps the test thread in exportUser until its suspending work returns.
        runBlocking { exportUser(RuntimeEnvironment.getApplication(), "anna.export@example.org", viewModel) }

        // awaitChange waits for the value to differ from null; assertNotNull fails if it never
        // does.
        assertNotNull(awaitChange(viewModel.exportUserSuccess, null))
        // single() also fails if the export was sent twice or not at all; first holds the address
        // the request named.
        assertEquals("anna.export@example.org", session.stub.backend.exportRequests.single().first)
        // Either way the request names this device.
        assertEquals(64, session.stub.backend.exportRequests.single().second["device_id"].toString().trim('"').length)
    }
}
