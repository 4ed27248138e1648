package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.content.Intent
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import solbenia.removeHiddenStoreJob
import solbenia.unlockHiddenStoreJob

/**
 * Job 8: the hidden-stores screen, opened as the settings open it, through its view model and
 * solbenia's jobs against the backend stand-in: a store's code unlocks it into the screen's list, a
 * wrong code is refused, and removing the store empties the list again.
 */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresJobTest {
    private lateinit var session: SignedInApp
    private lateinit var screen: HiddenStoresActivity
    private lateinit var viewModel: HiddenStoresViewModel

    @Before
    fun setUp() {
        session = SignedInApp()
        screen = Robolectric.buildActivity(HiddenStoresActivity::class.java, Intent(session.app, HiddenStoresActivity::class.java)).setup().get()
        viewModel = screen.viewModel
    }

    @After
    fun tearDown() = session.close()

    /** Fetches the hidden stores again and waits until the list holds the stores [names]; the list's items. */
    private fun hiddenListAfterRefresh(vararg names: String): List<Item> {
        viewModel.refresh()
        fun shown() = viewModel.itemsLiveData.value.value?.map { it.store.storeName }
        session.idleUntil { shown() == names.toList() }
        assertEquals(names.toList(), shown())
        return viewModel.itemsLiveData.value.value!!
    }

    @Test
    fun aCodeUnlocksTheStoreIntoTheListAndRemovingItEmptiesTheList() = runBlocking<Unit> {
        hiddenListAfterRefresh()

        unlockHiddenStoreJob(viewModel, "WRONG")
        assertEquals(false, viewModel.unlockEvents.value.value)
        hiddenListAfterRefresh()

        unlockHiddenStoreJob(viewModel, "CANTEEN42")
        assertEquals(true, viewModel.unlockEvents.value.value)
        val unlocked = hiddenListAfterRefresh("Staff Canteen")
        session.idleUntil { screen.adapter.itemCount == 1 }
        assertEquals(1, screen.adapter.itemCount)

        removeHiddenStoreJob(viewModel, unlocked.first())
        hiddenListAfterRefresh()
    }
}
