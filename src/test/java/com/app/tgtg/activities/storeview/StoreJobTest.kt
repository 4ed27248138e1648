package com.app.tgtg.activities.storeview

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import app.api.ApiService
import app.network.ApiError
import app.order2.AppSettings2
import app.order2.LocationSettingsChecker
import app.tracking.StoreRepository
import app.tracking.UserRepository
import app.zenmelix.loadZenmeLix
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.itemview.ItemViewActivity
import helpers.ActivityHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 8: a store's page, opened from an item page's store row, loads its store from the backend
 * stand-in; its preview sheet loads the store it was opened with, and a store the backend does
 * not know is cleared and its error handed to the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class StoreJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun setUp() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    private fun preview(storeId: String) = ZenmeLixViewModel(
        session.component.userRepositoryProvider.get() as UserRepository,
        StoreRepository(session.component.apiServiceProvider.get() as ApiService),
        LocationSettingsChecker(session.app),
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
    fun theItemPagesStoreRowOpensTheStorePageWithItsStore() {
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.68, 12.56)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHelper.openDetails(caller, "100", null, null)
        val item = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        session.idleUntil { item.viewModel.item.value != null }

        item.binding.addressView.binding.relativeLayout.performClick()
        val page = Robolectric.buildActivity(StoreViewActivity::class.java, SignedInApp.nextScreen(item)).setup().get()
        session.idleUntil { page.viewModel.store.value != null }

        assertEquals("10", page.viewModel.store.value!!.store_id)
        assertEquals("Bakery North", page.viewModel.store.value!!.storeName)
        // Without the location permission the store is fetched without an origin
        assertEquals(true, page.viewModel.event.value)
    }
}
