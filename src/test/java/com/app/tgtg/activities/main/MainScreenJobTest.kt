package com.app.tgtg.activities.main

import app.browse.BrowseFragment
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
import app.discover.DiscoverFragment
import app.discover.view.BucketAdapter
import app.discover.view.CareersBucketView
import app.discover.view.CarouselBucketView
import app.order2.AppSettings2
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.JobApplicationBucket
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

        // The tab shows above the bottom bar, with the navigation drawer closed
        val binding = main.binding!!
        assertTrue(binding.contentFrame.bottom <= binding.bottomNavigationBar.top && binding.contentFrame.height > 0)
        assertFalse(binding.drawerLayout.isDrawerVisible(binding.navigationView))
        // A row's store, item, pickup time and price each stand in a place of their own
        val list = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().single().requireView()
        val row = list.findViewById<RecyclerView>(R.id.rvListItems).children.first { it.findViewById<View>(R.id.storeName) != null }
        val texts = listOf(R.id.storeName, R.id.itemName, R.id.tvPickupTimes, R.id.tvPrice).map { id ->
            val view = row.findViewById<View>(id)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
        }
        for (i in texts.indices) for (j in i + 1 until texts.size) assertFalse("$i ${texts[i]} and $j ${texts[j]}", Rect.intersects(texts[i], texts[j]))
        // The bread bag, collected within a day, shows how many are left rather than a collection date
        val rows = list.findViewById<RecyclerView>(R.id.rvListItems)
        fun bread() = rows.children.firstOrNull { it.findViewById<TextView>(R.id.itemName)?.text?.toString() == "Bread bag" }
        rows.scrollToPosition(browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().single().fastAdapter.adapterItems
            .indexOfFirst { (it as? StoreItemDelegate)?.item?.information?.name == "Bread bag" })
        session.idleUntil { bread() != null }
        val bread = bread()!!
        assertEquals(main.getString(R.string.item_status_items_left, 3), bread.findViewById<TextView>(R.id.tvStockText).text.toString())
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

    @Test
    fun theCareersCardOpensTheUsersCareersPageAndIsDismissedForTheUser() {
        val main = session.openMainScreen()
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        // The careers card of the Discover tab's carousel (the signed-in user has a careers page)
        var carousel: CarouselBucketView? = null
        var card: CareersBucketView? = null
        session.idleUntil {
            val list = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?)?.binding?.bucketList
            val row = (list?.adapter as BucketAdapter?)?.rows.orEmpty().indexOfFirst { it is CarouselBucket }
            if (row >= 0) list!!.scrollToPosition(row)
            carousel = list?.children?.filterIsInstance<CarouselBucketView>()?.firstOrNull()
            card = carousel?.binding?.recyclerView?.children?.filterIsInstance<CareersBucketView>()?.firstOrNull()
            card != null
        }
        assertEquals("Join our team", card!!.binding.careerTopCardTxtHeadline.text.toString())

        card!!.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://careers.example.org/copenhagen", page.dataString)

        // Closed: the card leaves the carousel, and stays dismissed for this user
        card!!.binding.closeBtn.performClick()
        assertFalse(carousel!!.discoverCarouselAdapter.discoverCarouselItems.any { it is JobApplicationBucket })
        assertTrue(AppSettings2.usersettings.getBoolean("1_careersCardDismissed", false))
        // The tab's next load of its buckets leaves the card out
        val discover = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).discoverViewModel
        val shown = discover.bucketSelection
        discover.loadBuckets(true, null)
        session.idleUntil { discover.bucketSelection !== shown }
        assertFalse(discover.bucketSelection!!.buckets.any { it is CarouselBucket })
    }
}
