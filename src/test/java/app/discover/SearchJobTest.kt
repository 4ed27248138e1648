package app.discover

import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.browse.item.StoreItemDelegate
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Search on the discover tab, as a signed-in user uses it against the backend stand-in: a query
 * typed in the search bar opens the search list for that query.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    private fun openDiscover(): DiscoverFragment {
        val main = session.openMainScreen()
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        var discover: DiscoverFragment? = null
        session.idleUntil {
            discover = main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?
            discover?.binding != null
        }
        return discover!!
    }

    @Test
    fun aQueryOpensTheSearchList() {
        val discover = openDiscover()

        val box = discover.binding!!.searchPlusFilter.getSearchBox()
        box.setText("bag")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var search: SearchFragment? = null
        session.idleUntil {
            // The app bar's offset (on its next layout) opens the search: frames run as time passes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            search = discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment?
            search?.view != null
        }
        // The search list is shown under the search bar, for the query typed
        assertTrue(discover.searchActive)
        assertTrue(search!!.isAdded)
        assertEquals("bag", discover.discoverViewModel.filtersRepository.current.searchText)
        // The list shows the seed's items whose names hold the query, and not the others
        var names: List<String> = emptyList()
        session.idleUntil {
            names = search!!.searchAdapter.adapterItems.mapNotNull { (it as? StoreItemDelegate)?.item?.displayName }
            names.isNotEmpty()
        }
        assertEquals(listOf("Bakery North - Bread bag", "Bakery North - Pastry bag"), names.sorted())
    }
}
