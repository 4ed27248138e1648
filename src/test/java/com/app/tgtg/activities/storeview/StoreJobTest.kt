package com.app.tgtg.activities.storeview

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.network.ApiError
import app.order2.LocationSettingsChecker
import app.tracking.StoreRepository
import app.zenmelix.loadStoreInfo
import app.zenmelix.loadZenmeLix
import com.app.tgtg.activities.tabmepage.SignedInSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A store's page and its preview sheet load the store they were opened with from the backend
 * stand-in, through the view models' own loaders; a store the backend does not know is cleared
 * and its error handed to the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreJobTest {
    private lateinit var session: SignedInSession

    @Before
    fun setUp() {
        session = SignedInSession()
    }

    @After
    fun tearDown() = session.close()

    private fun preview(storeId: String) = ZenmeLixViewModel(
        session.userRepository,
        StoreRepository(session.api),
        LocationSettingsChecker(RuntimeEnvironment.getApplication()),
        SavedStateHandle(mapOf("storeId" to storeId)),
    )

    @Test
    fun thePreviewSheetShowsTheStoreItWasOpenedWith() = runBlocking {
        val known = preview("10")
        known.loadZenmeLix()
        assertEquals("Bakery North", known.location.value!!.storeName)
        assertNull(known.latLngInfo.value)

        val unknown = preview("999")
        unknown.loadZenmeLix()
        assertNull(unknown.location.value)
        assertEquals("STORE_NOT_FOUND", (unknown.latLngInfo.value as ApiError).statusCode)
    }

    @Test
    fun theStorePageLoadsItsStoreAndTellsWhenNoLocationIsKnown() = runBlocking {
        val page = StoreViewModel(
            session.userRepository,
            StoreRepository(session.api),
            LocationSettingsChecker(RuntimeEnvironment.getApplication()),
            SavedStateHandle(mapOf("store_id" to "11", "from_deeplink" to true)),
        )
        page.loadStoreInfo()
        assertEquals("Green Grocer", page.store.value!!.storeName)
        // Without the location permission the store is fetched without an origin.
        assertEquals(true, page.event.value)

        val missing = StoreViewModel(
            session.userRepository,
            StoreRepository(session.api),
            LocationSettingsChecker(RuntimeEnvironment.getApplication()),
            SavedStateHandle(mapOf("store_id" to "999", "from_deeplink" to true)),
        )
        missing.loadStoreInfo()
        assertNull(missing.store.value)
        assertEquals(true, missing.favorite.value)
    }
}
