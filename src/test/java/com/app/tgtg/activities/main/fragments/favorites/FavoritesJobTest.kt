/*
 * Checks favourites end to end through real screens built by Robolectric on a signed-in app with
 * its stub server. One test sets a favourite on an item page, finds it on the favourites tab and
 * unsets it there. The others set a favourite straight through the api and check the browse list
 * and the tab dot. signIn fixes a Copenhagen location first, so the seeded items are in range.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.app.Activity
import app.api.ApiService
import app.browse.BrowseFragment
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
import app.favorites.FavoritesFragment
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import helpers.ActivityHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 7: an item set as favourite on its page reaches the stand-in and the favourites tab lists
 * it; its heart there unsets it, and the tab loaded again from the stand-in lists nothing.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.6761, 12.5683)
    }

    @After
    fun tearDown() = session.close()

    /**
     * Adapter rows whose payload is not an Item are dropped, leaving only the item rows.
     */
    private fun listed(tab: FavoritesFragment) = tab.adapter.items.orEmpty().mapNotNull { it.payload as? Item }

    @Test
    fun aFavouriteSetOnTheItemPageIsListedAndLeavesWhenUnset() {
        // The item page, opened as the item lists open it; its heart sets the favourite
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // openDetails starts the item page from caller. Robolectric records that intent, and the
        // next line builds ItemViewActivity from it, as a real launch would.
        ActivityHelper.openDetails(caller, "100", null, null)
        val page = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // The heart is clicked only after the item has loaded, because it acts on viewModel.item.
        session.idleUntil { page.viewModel.item.value != null }
        page.binding.itemViewFavIcon.performClick()
        session.idleUntil { page.viewModel.item.value!!.favorite }

        // The splash screen works out the intent for the next screen, and MainActivity is built
        // from that intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, SignedInApp.nextScreen(splash)).setup().get()
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_favourites
        var tab: FavoritesFragment? = null
        // The tab's fragment is made lazily after the selection, so each pass looks it up again
        // until it exists and lists something.
        session.idleUntil {
            tab = main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().singleOrNull()
            tab != null && listed(tab!!).isNotEmpty()
        }
        assertEquals(listOf("100"), listed(tab!!).map { it.information.itemId })

        // The row's heart unsets it: the row leaves, and the stand-in no longer has it
        val rows = tab!!.binding!!.favoritesRv
        // Robolectric gives a RecyclerView no view holders until it is measured and laid out. The
        // 5000-pixel height makes sure the first row is bound.
        rows.measure(1080, 5000)
        rows.layout(0, 0, 1080, 5000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.favIcon).performClick()
        // The row is gone at once, before any server round trip. The loop below then waits until a
        // fresh fetch from the repository comes back empty.
        assertTrue(listed(tab!!).isEmpty())
        var left: List<Item>? = null
        session.idleUntil {
            left = runBlocking { tab!!.viewModel.itemRepository.findFavoritesBucket(null) }?.items
            left?.isEmpty() == true
        }
        assertEquals(emptyList<Item>(), left)
    }

    @Test
    fun aFavouriteFromAnEarlierSessionStaysSetOnTheBrowseListWhenTheScreenComesBack() {
        val api = session.component.apiServiceProvider.get() as ApiService
        // Setting the favourite straight through the api before any screen opens stands for one
        // set in an earlier session.
        runBlocking { api.setFavorite("100", SetFavoriteRequest(true)).getOrThrow() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(MainActivity::class.java, SignedInApp.nextScreen(splash)).setup()
        val browse = screen.get().supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        // A local function, so every call reads the current child fragment and adapter rather than
        // ones captured earlier.
        fun listed() = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().singleOrNull()
            ?.fastAdapter?.adapterItems.orEmpty().filterIsInstance<StoreItemDelegate>().mapNotNull { it.item }
        session.idleUntil { listed().any { it.information.itemId == "100" } }
        assertTrue(listed().single { it.information.itemId == "100" }.favorite)

        // Back from another screen, the list's favourites are synced with the known favourites
        screen.pause().stop().restart().start().resume()
        // No state change marks that the sync has finished. Twenty rounds of idling with a 50 ms
        // sleep, about a second in all, let work started by the resume complete before the check.
        repeat(20) { SignedInApp.idleUntil { true }; Thread.sleep(50) }
        assertTrue(listed().single { it.information.itemId == "100" }.favorite)
    }

    @Test
    fun aFavouriteInStockMarksTheFavouritesTabOnceDiscoverLoads() {
        val api = session.component.apiServiceProvider.get() as ApiService
        runBlocking { api.setFavorite("100", SetFavoriteRequest(true)).getOrThrow() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, SignedInApp.nextScreen(splash)).setup().get()

        // Discover's buckets hold the favourite in stock: the Favourites tab gets its dot
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        val tab = main.binding!!.bottomNavigationBar.menu.findItem(R.id.item_favourites)
        // createdFromResId shows which drawable resource the menu icon was loaded from, so it is
        // how the dot is detected.
        session.idleUntil { shadowOf(tab.icon).createdFromResId == R.drawable.ic_favorites_dot }
        assertEquals(R.drawable.ic_favorites_dot, shadowOf(tab.icon).createdFromResId)
    }
}
