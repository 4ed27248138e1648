package com.app.tgtg.activities.main.fragments.favorites

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.work.Configuration
import androidx.work.WorkManager
import app.listadapter.ListItem
import app.order2.AppSettings2
import app.order2.LocationSettingsChecker
import app.tracking.DiscoverRepository
import app.tracking.FavoritesRepository
import app.tracking.ImpressionTracker
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widget.FavouriteWidgetRepository

/**
 * The favourites tab's list through FragmentFavoritesViewModel against the backend stand-in: an
 * item set as favourite is listed, and leaves the list once unset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesJobTest {
    private lateinit var session: SignedInSession
    private lateinit var repository: DiscoverRepository
    private lateinit var viewModel: FragmentFavoritesViewModel

    @Before
    fun setUp() {
        session = SignedInSession()
        val app = RuntimeEnvironment.getApplication()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val users = session.userRepository
        val favorites = FavoritesRepository()
        repository = DiscoverRepository(session.api, users, LocationSettingsChecker(app), favorites)
        val events = PreferenceDataStoreFactory.create(scope = scope) { File(Files.createTempDirectory("events").toFile(), "events.preferences_pb") }
        viewModel = FragmentFavoritesViewModel(
            repository, favorites, session.api,
            ImpressionTracker(app, scope, session.api, session.db.impressionDao(), events),
            users, FavouriteWidgetRepository(app, session.api, users, WorkManager.getInstance(app)),
        )
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.6761, 12.5683)
    }

    @After
    fun tearDown() = session.close()

    @Suppress("UNCHECKED_CAST")
    private fun favouriteIds(): List<String?> {
        val before = viewModel.items.value
        viewModel.fetchFavorites(1)
        SignedInSession.awaitChange(viewModel.items, before)
        assertEquals(false, viewModel.isLoading.value)
        return (viewModel.items.value as List<ListItem>).map { (it.payload as Item).information.itemId }
    }

    @Test
    fun aFavouriteIsListedAndLeavesTheListWhenUnset() = runBlocking {
        assertTrue(favouriteIds().isEmpty())
        val request = ListItemRequest.Builder().setUserId("1").setLocation(com.app.tgtg.model.remote.item.LatLngInfo(55.6761, 12.5683)).setRadius(30.0).build()
        val item = (repository.fetchItems(request).getOrThrow() as ListItemResponse).items.first()

        repository.setItemFavorite(item, true).getOrThrow()
        assertEquals(listOf(item.information.itemId), favouriteIds())

        repository.setItemFavorite(item, false).getOrThrow()
        assertTrue(favouriteIds().isEmpty())
    }
}
