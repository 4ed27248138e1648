/*
 * Opens the main screen's Discover tab and waits until the recommendations bucket has a laid-out
 * row. It then follows that row's see-all link to BrowseBucketActivity. That screen's title,
 * bucket items and adapter count are checked. Finally, a click on its first row must start
 * ItemViewActivity for that item.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.widget.TextView
import app.discover.DiscoverFragment
import app.discover.view.BucketAdapter
import app.discover.view.DiscoverBucketView
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 5: a discover bucket's "see all" opens the bucket in full, listing its items from the stand-in; a row opens its item. */
@RunWith(RobolectricTestRunner::class)
class BrowseBucketJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun seeAllListsTheBucketsItems() {
        val main = session.openMainScreen()
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover

        // The discover tab's recommended row, laid out as the screen shows it
        var row: DiscoverBucketView? = null
        session.idleUntil {
            val list = (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?)?.binding?.bucketList
            // This finds the first DiscoverBucket row with displayType RECOMMENDATIONS. It is -1
            // while the adapter has none, and the loop keeps waiting.
            val index = (list?.adapter as BucketAdapter?)?.rows.orEmpty().indexOfFirst { it is DiscoverBucket && it.displayType == "RECOMMENDATIONS" }
            if (index >= 0) {
                // Measuring and laying out the list by hand lets it bind view holders, without
                // which findViewHolderForAdapterPosition returns null. The raw ints are measure
                // specs whose mode bits are zero, meaning UNSPECIFIED, with sizes 1080 and 5000.
                list!!.measure(1080, 5000)
                list.layout(0, 0, 1080, 5000)
                row = list.findViewHolderForAdapterPosition(index)?.itemView as DiscoverBucketView?
            }
            row != null
        }
        row!!.findViewById<TextView>(R.id.seeAll).performClick()

        val screen = Robolectric.buildActivity(BrowseBucketActivity::class.java, SignedInApp.nextScreen(main)).setup().get()
        session.idleUntil { screen.binding.recyclerView.adapter!!.itemCount > 0 }
        assertEquals("Recommended for you", screen.binding.toolbarBinding.titleView.text.toString())
        // The items are compared as a set, so the order the bucket returns them in does not
        // matter.
        assertEquals(setOf("Vegetable box", "Coffee parcel", "Bread bag"), screen.bucket!!.items!!.map { it.information.name }.toSet())
        assertEquals(3, screen.binding.recyclerView.adapter!!.itemCount)

        // A row opens its item's page
        val list = screen.binding.recyclerView
        list.measure(1080, 5000)
        list.layout(0, 0, 1080, 5000)
        // The list is laid out again because this is a new screen's RecyclerView, and position 0
        // is its first row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = SignedInApp.nextScreen(screen)!!
        assertEquals(ItemViewActivity::class.java.name, page.component!!.className)
        // The first row at adapter position 0 must carry the id of the bucket's first item.
        assertEquals(screen.bucket!!.items!!.first().information.itemId, page.getStringExtra("item_id"))
    }
}
