/*
 * Checks how AnalyticsTracker decides whether tracking is on, from the user's country and from a
 * choice stored in its preferences DataStore. tracker builds a fresh tracker around a new
 * DataStore file after storing a signed-in user with the given country in the global UserSession,
 * so every tracker starts with no stored choice. The tests then write a choice through
 * runOrderSyncJob, clear it through RefreshAction, or run the consent actions through
 * CoroutineLauncher, and read the result back through the tracker's flags.
 */
package app.order2

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.api.ApiService
import androidx.room.Room
import app.tracking.UserRepository
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.UserData
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import coroutines.CoroutineLauncher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The tracking consent as the consent screens and the start-up sync write it into the marketing
// data store, and as the app reads it back.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingConsentTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each call replaces the user in the global UserSession and opens a new marketing file, so two
     * trackers in one test never share a stored choice.
     */
    private fun tracker(countryIso: String): AnalyticsTracker {
        val app = RuntimeEnvironment.getApplication()
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        UserSession.context = app
        UserSession.storeUser(UserData(userId = "u1", countryIso = countryIso))
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // No call reaches the server here
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as ApiService
        val tokens = AuthRepository(PreferenceDataStoreFactory.create(scope = scope) { File(folder.newFolder(), "auth.preferences_pb") })
        val db = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).build()
        val users = UserRepository(app, scope, api, LocationSettingsChecker(app), db.impressionDao(), db.briefOrderDao(), db.biodataDao(), tokens)
        val store = PreferenceDataStoreFactory.create(scope = scope) { File(folder.newFolder(), "marketing.preferences_pb") }
        return AnalyticsTracker(store, users, "app")
    }

    /**
     * UserSession is global state: clearing the user and the context keeps one test's country from
     * reaching the next.
     */
    @After
    fun forget() {
        UserSession.storeUser(null)
        UserSession.context = null
    }

    @Test
    fun withoutAChoiceTrackingIsOnOnlyInTheUsRegion() {
        // No choice is stored yet, so the answer follows the user's country alone: on for US, off
        // for DK.
        assertTrue(tracker("US").isTrackingEnabled())
        assertFalse(tracker("DK").isTrackingEnabled())

        // A stored region flag wins over the user's country
        val danish = tracker("DK")
        runBlocking { danish.dataStore.edit { it[AnalyticsTracker.IS_US_REGION_KEY] = true } }
        assertTrue(danish.isOptedIn())
    }

    @Test
    fun theStoredChoiceWinsAndTheLastOneCounts() {
        val american = tracker("US")
        // Storing false for a US user turns tracking off, even though the country alone would turn
        // it on.
        runBlocking { runOrderSyncJob(american, false) }
        assertFalse(american.isTrackingEnabled())
        // Clearing the store forgets the choice
        runBlocking { RefreshAction(american).run() }
        assertTrue(american.isTrackingEnabled())

        val danish = tracker("DK")
        runBlocking { runOrderSyncJob(danish, true) }
        assertTrue(danish.isTrackingAllowed())
        // The later false replaces the earlier true.
        runBlocking { runOrderSyncJob(danish, false) }
        assertFalse(danish.isTrackingEnabled())
    }

    @Test
    fun acceptingEverythingAsTheConsentScreensRunItStoresTheOptInAndMarksItToSend() {
        val danish = tracker("DK")
        // The consent dialog's accept-all path: both bodies run through CoroutineLauncher
        CoroutineLauncher.runBlocking(FlagUpdateAction(danish, true, null))
        CoroutineLauncher.runBlocking(OrderSyncJob(danish, true, null))
        assertTrue(danish.isOptedIn())
        // NEEDS_SYNC set to true shows the choice is waiting to be sent; reading the store's first
        // value needs a coroutine, hence runBlocking.
        assertTrue(runBlocking { danish.store.data.first()[AnalyticsTracker.NEEDS_SYNC] == true })
    }
}
