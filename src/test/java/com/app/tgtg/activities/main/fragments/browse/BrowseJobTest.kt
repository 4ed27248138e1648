package com.app.tgtg.activities.main.fragments.browse

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import animation.FeatureExperimentChecker
import app.browse.item.StoreItemDelegate
import app.order2.AppSettings2
import app.order2.DualValueHolder
import app.order2.LocationSettingsChecker
import app.tracking.DiscoverRepository
import app.tracking.FavoritesRepository
import app.tracking.ImpressionTracker
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.activities.tabmepage.SignedInSession
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widget.FavouriteWidgetRepository

/**
 * The browse tab's list through BrowseViewModel against the backend stand-in: a favourite set from
 * a row (the filters run from the start in FiltersJobTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseJobTest {
    private lateinit var session: SignedInSession
    private lateinit var viewModel: BrowseViewModel

    @Before
    fun setUp() {
        session = SignedInSession()
        val app = RuntimeEnvironment.getApplication()
        // initialize throws an IllegalStateException when WorkManager already exists in this JVM;
        // runCatching ignores that case so the existing instance is used.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // SupervisorJob keeps one failed child from cancelling the other coroutines of the scope
        // shared by the DataStore and the tracker.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val locations = LocationSettingsChecker(app)
        val users = session.userRepository
        // A new temp directory per run gives each DataStore its own file, since DataStore allows
        // only one active instance per file.
        val events = PreferenceDataStoreFactory.create(scope = scope) { File(Files.createTempDirectory("events").toFile(), "events.preferences_pb") }
        // The same FavoritesRepository instance goes to DiscoverRepository and to the view model.
        val favorites = FavoritesRepository()
        viewModel = BrowseViewModel(
            DiscoverRepository(session.api, users, locations, favorites),
            locations,
            ImpressionTracker(app, scope, session.api, session.db.impressionDao(), events),
            DualValueHolder(),
            users,
            FeatureExperimentChecker(users),
            favorites,
            FavouriteWidgetRepository(app, session.api, users, WorkManager.getInstance(app)),
        )
        // Copenhagen, beside the seed's stores.
        AppSettings2.setLocationName("Selected location")
        // The search centre every fetch uses, set before any loadRows call.
        AppSettings2.setLocation(55.6761, 12.5683)
    }

    @After
    fun tearDown() = session.close()

    @Suppress("UNCHECKED_CAST")
    private fun loadRows(): List<StoreItemDelegate> {
        // searchState holds the LiveData the rows arrive in; its current value is kept so the wait
        // can tell the new list from the old one.
        val rows = viewModel.searchState.value as MutableLiveData<Any?>
        val before = rows.value
        viewModel.fetchListItems(30.0, 1, 20)
        // Passes the snapshot so the wait is for a value other than the earlier list.
        SignedInSession.awaitChange(rows, before)
        assertEquals(false, viewModel.isLoading.value)
        return rows.value as List<StoreItemDelegate>
    }

    @Test
    fun aRowsHeartSetsAndUnsetsTheFavourite() {
        val row = loadRows().first()
        val item = row.item!!
        assertFalse(item.favorite)

        row.changeFavorite(item)
        // The first toggle waits from null, since no refresh event has been sent yet; a content of
        // true means the favourite was set.
        assertEquals(true, SignedInSession.awaitChange(viewModel.refreshEvent, null)!!.content)
        assertTrue(item.favorite)
        assertTrue(loadRows().single { it.item!!.information.itemId == item.information.itemId }.item!!.favorite)

        // refreshEvent keeps its last value, so the second toggle waits for a change from that
        // value instead of from null.
        val before = viewModel.refreshEvent.value
        row.changeFavorite(item)
        assertEquals(false, SignedInSession.awaitChange(viewModel.refreshEvent, before)!!.content)
        assertFalse(loadRows().single { it.item!!.information.itemId == item.information.itemId }.item!!.favorite)
    }
}
