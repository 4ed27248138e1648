/*
 * Checks CountryPopupWindow's list of countries. It shows each country's displayName in the order
 * given. Clicking a row passes that Country object to the callback and dismisses the popup. The
 * popup is shown on the activity's decor view first, so that isShowing can be seen turning false
 * after the click.
 */
package app.checkout3

import android.app.Activity
import android.app.Application
import android.view.Gravity
import android.widget.ListView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountryPopupWindowTest {
    @Test
    fun aClickedRowHandsThatCountryToTheListenerAndClosesThePopup() {
        val countries = arrayListOf(
            Country().apply { displayName = "Denmark" },
            Country().apply { displayName = "France" },
            Country().apply { displayName = "Spain" }
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chosen = ArrayList<Country>()
        val popup = CountryPopupWindow(activity, countries) { chosen.add(it) }
        // The list is found in contentView, so it exists before the popup is shown.
        val list = popup.contentView.findViewById<ListView>(R.id.countryList)
        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        assertTrue(popup.isShowing)

        // The adapter's items equal plain displayName strings, not Country objects; the callback
        // still receives the Country itself.
        assertEquals(listOf("Denmark", "France", "Spain"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // getView for position 1 with no recycled view builds a TextView reading France.
        assertEquals("France", (list.adapter.getView(1, null, list) as android.widget.TextView).text.toString())
        // performItemClick with a null view still calls the list's OnItemClickListener for
        // position 2 and id 2.
        list.performItemClick(null, 2, 2L)

        // A list of exactly one entry shows the listener ran once, with the country at index 2.
        assertEquals(listOf(countries[2]), chosen)
        assertFalse(popup.isShowing)
    }
}
