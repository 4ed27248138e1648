package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.app.Application
import app.order2.LocationSettingsChecker
import app.tracking.DiscoverRepository
import app.tracking.FavoritesRepository
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.model.remote.item.response.Item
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
import solbenia.removeHiddenStoreJob
import solbenia.unlockHiddenStoreJob

/**
 * The hidden-stores list through HiddenStoresViewModel and solbenia's jobs against the backend
 * stand-in: a store's code unlocks it into the list, a wrong code is refused, and removing the
 * store empties the list again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HiddenStoresJobTest {
    private lateinit var session: SignedInSession
    private lateinit var viewModel: HiddenStoresViewModel

    @Before
    fun setUp() {
        session = SignedInSession()
        val app = RuntimeEnvironment.getApplication()
        val repository = DiscoverRepository(session.api, session.userRepository, LocationSettingsChecker(app), FavoritesRepository())
        viewModel = HiddenStoresViewModel(repository, session.userRepository)
    }

    @After
    fun tearDown() = session.close()

    private fun hiddenList(): List<Item> {
        val items = viewModel.itemsLiveData.value
        val before = items.value
        viewModel.refresh()
        return SignedInSession.awaitChange(items, before) ?: items.value.orEmpty()
    }

    @Test
    fun aCodeUnlocksTheStoreIntoTheListAndRemovingItEmptiesTheList() = runBlocking {
        assertTrue(hiddenList().isEmpty())

        unlockHiddenStoreJob(viewModel, "WRONG")
        assertEquals(false, viewModel.unlockEvents.value.value)
        assertTrue(hiddenList().isEmpty())

        unlockHiddenStoreJob(viewModel, "CANTEEN42")
        assertEquals(true, viewModel.unlockEvents.value.value)
        val unlocked = hiddenList()
        assertEquals(setOf("Staff Canteen"), unlocked.map { it.store.storeName }.toSet())

        removeHiddenStoreJob(viewModel, unlocked.first())
        assertTrue(hiddenList().isEmpty())
    }
}
