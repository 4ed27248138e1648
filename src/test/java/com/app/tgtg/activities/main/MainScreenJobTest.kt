package com.app.tgtg.activities.main

import app.browse.BrowseFragment
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
import app.discover.DiscoverFragment
import app.discover.view.BucketAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main screen as the splash opens it for a signed-in user, against the backend stand-in: it
 * opens on the browse tab, whose list shows the items near the chosen location, and the discover
 * tab shows the buckets near it.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobTest {
    private lateinit var session: SignedInApp

    // Signed in as AppStartTest signs in: the app's own services, pointed at the stand-in
    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun theBrowseTabListsTheItemsNearby() {
        val main = session.openMainScreen()

        val browse = main.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        var listed = emptySet<String?>()
        session.idleUntil {
            val list = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().singleOrNull()
            listed = list?.fastAdapter?.adapterItems.orEmpty().filterIsInstance<StoreItemDelegate>().map { it.item!!.information.name }.toSet()
            listed.isNotEmpty()
        }
        assertEquals(setOf("Vegetable box", "Coffee parcel", "Bread bag", "Pastry bag"), listed)
    }

    @Test
    fun theDiscoverTabShowsTheBucketsNearby() {
        val main = session.openMainScreen()

        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        var rows = emptyList<DiscoverBucket>()
        session.idleUntil {
            val discover = main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?
            rows = (discover?.binding?.bucketList?.adapter as BucketAdapter?)?.rows.orEmpty().filterIsInstance<DiscoverBucket>()
            rows.any { it.displayType == "RECOMMENDATIONS" }
        }
        // The items in stock nearby are recommended; the sold-out one has its own row
        val recommended = rows.single { it.displayType == "RECOMMENDATIONS" }.items!!
        assertEquals(setOf("Vegetable box", "Coffee parcel", "Bread bag"), recommended.map { it.information.name }.toSet())
        assertEquals(listOf("Pastry bag"), rows.single { it.displayType == "SOLD_OUT" }.items!!.map { it.information.name })
    }
}
