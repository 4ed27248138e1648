package com.app.tgtg.activities.storeview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.SavedStateHandle
import app.api.ApiService
import app.discover.DiscoverFragment
import app.discover.view.BucketAdapter
import app.discover.view.SupermarketBucketView
import app.discover2.StoreView
import app.network.ApiError
import app.order2.AppSettings2
import app.order2.LocationSettingsChecker
import app.tracking.StoreRepository
import app.tracking.UserRepository
import app.storeview.MoreStoreItemsView
import app.zenmelix.ZenmeLixBottomSheet
import app.zenmelix.loadZenmeLix
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucket
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.customview.InputFieldView
import kotlinx.serialization.json.jsonPrimitive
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 6 and 8: a store's page, opened from an item page's store row, loads its store from the
 * backend stand-in and lists its items; its preview sheet, opened from the Discover tab's row of
 * stores nearby, shows the store and its items, and a store the backend does not know is cleared
 * and its error handed to the sheet. A recommended store is sent to the backend as a support
 * request; a malformed e-mail disables the form's button instead.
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
    fun theDiscoverStoreRowOpensThePreviewSheetWithTheStoreAndItsItems() {
        val main = session.openMainScreen()
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        // The card of one store in the Discover tab's row of stores nearby
        var card: StoreView? = null
        session.idleUntil {
            val list = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?)?.binding?.bucketList
            val row = (list?.adapter as BucketAdapter?)?.rows.orEmpty().indexOfFirst { it is StoreBucket }
            if (row >= 0) list!!.scrollToPosition(row)
            val stores = list?.children?.filterIsInstance<SupermarketBucketView>()?.firstOrNull()?.children?.filterIsInstance<RecyclerView>()?.single()
            card = stores?.children?.filterIsInstance<StoreView>()?.firstOrNull { it.item?.storeName == "Bakery North" }
            card != null
        }
        // Online, as a tap offline only shows a toast
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        card!!.performClick()

        var sheet: ZenmeLixBottomSheet? = null
        session.idleUntil {
            sheet = main.supportFragmentManager.findFragmentByTag("ZenmeLixFragment") as ZenmeLixBottomSheet?
            sheet?.view != null && sheet!!.adapter.items.isNotEmpty()
        }
        assertEquals("Bakery North", sheet!!.binding!!.storeName.text.toString())
        // The store's items in stock first, the sold-out one below its header
        assertEquals(listOf("Bread bag", "Pastry bag"), sheet!!.adapter.items.map { it.information.name })
        assertEquals(1, sheet!!.adapter.firstUnavailableIndex)
        // The store keeps its sold-out item for the sheet's next bind
        assertEquals(listOf("Bread bag", "Pastry bag"), sheet!!.viewModel.location.value!!.items.map { it.information.name })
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
        session.idleUntil { page.adapter != null }

        assertEquals("10", page.viewModel.store.value!!.store_id)
        assertEquals("Bakery North", page.viewModel.store.value!!.storeName)
        // Without the location permission the store is fetched without an origin
        assertEquals(true, page.viewModel.event.value)
        // The page shows the store and lists its items
        assertEquals("Bakery North", page.binding.tvStoreName.text.toString())
        assertEquals(listOf(listOf("Bread bag", "Pastry bag")), page.modules.filterIsInstance<MoreStoreItemsView>().map { it.items.map { item -> item.information.name } })
    }

    /** The recommend-a-store form, opened as the Me page's menu opens the store flow; its host's current screen. */
    private fun recommendForm(): () -> Fragment? {
        val flow = Robolectric.buildActivity(StoreLoginActivity::class.java, Intent(session.app, StoreLoginActivity::class.java)).setup().get()
        val host = flow.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        val screen = { host.childFragmentManager.primaryNavigationFragment }
        session.idleUntil { screen()?.view != null }
        screen()!!.requireView().findViewById<View>(R.id.recommendButton).performClick()
        session.idleUntil { (screen() as? RecommendStoreFragment)?.view != null }
        return screen
    }

    @Test
    fun aRecommendedStoreIsSentAndThanked() {
        val screen = recommendForm()
        val form = screen()!!.requireView()
        form.findViewById<InputFieldView>(R.id.storeNameInput).setText("Corner Bakery")
        form.findViewById<View>(R.id.submitButton).performClick()
        session.idleUntil { screen() is RecommendStoreSuccessFragment }

        assertEquals(true, screen() is RecommendStoreSuccessFragment)
        val (kind, request) = session.stub.backend.supportRequests.single()
        assertEquals("consumer", kind)
        assertEquals("STORE_SUGGESTION", request["contact_reason"]!!.jsonPrimitive.content)
        assertEquals(true, request["message"]!!.jsonPrimitive.content.endsWith("= Corner Bakery"))
    }

    @Test
    fun aMalformedEmailDisablesTheRecommendButtonUntilItIsCorrected() {
        val screen = recommendForm()
        val form = screen()!!.requireView()
        form.findViewById<InputFieldView>(R.id.storeNameInput).setText("Harbour Deli")
        form.findViewById<InputFieldView>(R.id.emailInput).setText("deli-at-harbour")
        val submit = form.findViewById<View>(R.id.submitButton)
        submit.performClick()
        session.idleUntil { !submit.isEnabled }

        assertEquals(false, submit.isEnabled)
        assertEquals(0, session.stub.backend.supportRequests.size)

        // The corrected e-mail makes Send usable again, and it sends the suggestion
        form.findViewById<InputFieldView>(R.id.emailInput).setText("owner@harbourdeli.example")
        assertEquals(true, submit.isEnabled)
        submit.performClick()
        session.idleUntil { screen() is RecommendStoreSuccessFragment }
        assertEquals(true, session.stub.backend.supportRequests.single().second["message"]!!.jsonPrimitive.content.contains("owner@harbourdeli.example"))
    }
}
