/*
 * Checks that ItemEventTracker reports one Impression for each item visible in a RecyclerView, and
 * that a second pass with the same tracker reports none again. The test lays out a three-row
 * vertical list inside a Robolectric activity. It then calls launchVisibleItems twice with the
 * same items and highlight ids, collecting impressions through the callback. waitFor pumps the
 * main looper until the wanted count arrives or time runs out. In a passing run, the second wait
 * asks for a fourth impression that never comes, so it spends its whole 1.5 seconds.
 */
package animation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Impression
import app.analytics3.Screen
import com.app.tgtg.model.remote.item.response.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemEventTrackerTest {

    /**
     * Only information.itemId is set; every other field keeps whatever Item() gives it.
     */
    private fun item(id: String) = Item().apply { information.itemId = id }

    /**
     * Polls rather than blocks: each round runs pending main-looper tasks, then sleeps 20 ms. It
     * returns once impressions holds count entries or millis have passed, and it never fails by
     * itself; the assertions afterwards decide. For example, count 4 with only 3 impressions runs
     * about 75 rounds in 1500 ms.
     */
    private fun waitFor(impressions: List<Impression>, count: Int, millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (impressions.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun eachVisibleItemIsReportedOnceAtItsListOrHighlightPlace() {
        // setup() takes the activity through create, start and resume, so setContentView gets a
        // window that can lay out.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager
        // Three fixed rows, each a 100-pixel TextView, with nothing bound; only their layout
        // positions matter to the tracker.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // The list is 400 by 1000 pixels, so all three 100-pixel rows fit on screen at once.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 400, 1000) })
        // Runs the queued layout pass, so the layout manager has attached children before the
        // tracker asks which positions are visible.
        shadowOf(Looper.getMainLooper()).idle()

        val items = listOf(item("a"), item("b"), item("c"))
        val impressions = ArrayList<Impression>()
        val tracker = ItemEventTracker()
        tracker.launchVisibleItems(items, listOf("c"), layoutManager, Screen.DETAIL) { impressions.add(it) }
        // Waits up to five seconds for the three impressions of the first pass.
        waitFor(impressions, 3, 5000)
        // A second pass over the same items reports none of them again.
        tracker.launchVisibleItems(items, listOf("c"), layoutManager, Screen.DETAIL) { impressions.add(it) }
        // Waiting for a fourth impression gives any repeat report time to arrive; the assertions
        // below still expect exactly three.
        waitFor(impressions, 4, 1500)

        // The order a, b, c follows the adapter positions within the single reporting pass.
        assertEquals(listOf("a", "b", "c"), impressions.map { it.itemId })
        // Vertical lists put the place in the vertical index; "c" takes its place in highlightIds.
        assertEquals(listOf(0, 1, 0), impressions.map { it.itemPositionVertical })
        // The horizontal index stays 0 for every row of a vertical list.
        assertEquals(listOf(0, 0, 0), impressions.map { it.itemPositionHorizontal })
    }
}
