/*
 * Drives the discover tab's view model against the session's stub server. It checks three things:
 * rows loaded for a chosen location, a failed fetch after a user switch, and a missing location.
 * It also checks a favourite being toggled. setUp builds one DiscoverViewModel by hand from
 * repositories that share the session's api, database and a single coroutine scope. The
 * chooseLocation and load helpers must run in that order before any assertion on bucketSelection
 * or bucket.
 */
package com.app.tgtg.activities.main.fragments.discover

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.work.Configuration
import androidx.work.WorkManager
import animation.FeatureExperimentChecker
import app.discover.toggleFavorite
import app.order2.AppSettings2
import app.order2.DualValueHolder
import app.order2.LocationSettingsChecker
import app.order2.UserSession
import app.tracking.DiscoverRepository
import app.tracking.FavoritesRepository
import app.tracking.ImpressionTracker
import app.tracking.UserRepository
import app.tracking.VoucherManager
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingNearbyBucket
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uistate.LocationError
import widget.FavouriteWidgetRepository

/**
 * The discover tab's job through DiscoverViewModel and DiscoverRepository against the backend
 * stand-in: buckets near the chosen location become the screen's rows, and not another user's, a
 * missing location is told without a request, and a favourite is set and unset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverJobTest {
    private lateinit var session: SignedInSession
    private lateinit var viewModel: DiscoverViewModel

    @Before
    fun setUp() {
        session = SignedInSession()
        val app = RuntimeEnvironment.getApplication()
        // The app starts WorkManager itself; the plain Application here needs it started once.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // SupervisorJob keeps one failed child coroutine from cancelling the scope shared by every
        // repository below.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val locations = LocationSettingsChecker(app)
        val db = session.db
        val users = UserRepository(app, scope, session.api, locations, db.impressionDao(), db.briefOrderDao(), db.biodataDao(),
            session.userRepository.tokenManager)
        // A new temp directory per setUp gives DataStore a fresh file, so stored impression events
        // never carry from one test to the next.
        val events = PreferenceDataStoreFactory.create(scope = scope) { File(Files.createTempDirectory("events").toFile(), "events.preferences_pb") }
        // The same users instance goes to every collaborator, so the user, location and token
        // state they see is one and the same.
        viewModel = DiscoverViewModel(
            DiscoverRepository(session.api, users, locations, FavoritesRepository()),
            users,
            ImpressionTracker(app, scope, session.api, db.impressionDao(), events),
            DualValueHolder(),
            FeatureExperimentChecker(users),
            VoucherManager(session.api, users),
            FavouriteWidgetRepository(app, session.api, users, WorkManager.getInstance(app)),
        )
    }

    @After
    fun tearDown() = session.close()

    private fun chooseLocation(latitude: Double, longitude: Double) {
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(latitude, longitude)
    }

    /**
     * Asks for a forced load and blocks until loadingState moves off true. The assertion that it
     * settles on false means bucketSelection and bucket are read only after the load has finished.
     */
    private fun load() {
        viewModel.loadBuckets(true, null)
        assertEquals(false, SignedInSession.awaitChange(viewModel.loadingState, true))
    }

    @Test
    fun bucketsNearTheChosenLocationBecomeTheScreensRows() {
        // Copenhagen, beside the seed's stores: the items in stock come as an item bucket.
        chooseLocation(55.6761, 12.5683)
        load()
        val rows = viewModel.bucketSelection!!.buckets
        // single fails the test if the response holds zero or several RECOMMENDATIONS buckets.
        val recommended = rows.filterIsInstance<DiscoverBucket>().single { it.displayType == "RECOMMENDATIONS" }
        assertTrue(recommended.items!!.isNotEmpty())
        assertTrue(recommended.items!!.all { it.itemsAvailable > 0 })
        // The favourites bucket is kept apart from the rows, in the bucket field.
        assertEquals("FAVORITES", viewModel.bucket!!.displayType)
        assertFalse(rows.any { it is NothingNearbyBucket })

        // Far from every store: the header row that says nothing is nearby.
        chooseLocation(40.4168, -3.7038)
        load()
        assertTrue(viewModel.bucketSelection!!.buckets.any { it is NothingNearbyBucket })
    }

    @Test
    fun anotherUsersLoadDoesNotGetTheLastUsersBucketsWhenItsFetchFails() = runBlocking {
        chooseLocation(55.6761, 12.5683)
        load()
        // Another user signs in on this device, with a location of their own, and the server is out of reach
        UserSession.storeUser(UserData(userId = "2"))
        chooseLocation(55.6761, 12.5683)
        session.stub.stop()

        // The call is made twice, so neither the first failed fetch nor a repeat of it returns
        // user 1's buckets. The pair's first element must be null both times.
        assertNull(viewModel.itemRepository.loadBuckets(false, null, null).first)
        assertNull(viewModel.itemRepository.loadBuckets(false, null, null).first)
    }

    @Test
    fun withoutAChosenLocationTheScreenAsksForOneAndLoadsNothing() {
        // Only the name is set, to the text treated as no location, with no coordinates. The view
        // model then reports LocationError through loyaltyState, leaves loading false and builds
        // no selection.
        AppSettings2.setLocationName("No selected location")
        viewModel.loadBuckets(true, null)
        assertEquals(LocationError, viewModel.loyaltyState.value)
        assertEquals(false, viewModel.loadingState.value)
        assertNull(viewModel.bucketSelection)
    }

    @Test
    fun aFavouriteIsSetAndUnset() = runBlocking {
        chooseLocation(55.6761, 12.5683)
        load()
        val item = viewModel.bucketSelection!!.buckets.filterIsInstance<DiscoverBucket>()
            .single { it.displayType == "RECOMMENDATIONS" }.items!!.first()
        val itemId = item.information.itemId!!

        // toggleFavorite flips the favorite flag on the same item object in place. couponState
        // then carries the new value: true after setting, false after unsetting.
        toggleFavorite(viewModel, item, null)
        assertTrue(item.favorite)
        assertEquals(true, viewModel.couponState.value)
        // Reloading proves the change reached the server: the favourites bucket now lists exactly
        // this item id.
        load()
        assertEquals(listOf(itemId), viewModel.bucket!!.items!!.map { it.information.itemId })

        toggleFavorite(viewModel, item, null)
        assertFalse(item.favorite)
        assertEquals(false, viewModel.couponState.value)
        load()
        assertTrue(viewModel.bucket!!.items!!.isEmpty())
    }
}
