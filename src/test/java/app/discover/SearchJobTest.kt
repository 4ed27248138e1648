package app.discover

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.browse.item.StoreItemDelegate
import app.sortby.SortByBottomSheetFragment
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import filters.FilterSort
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
 * typed in the search bar opens the search list for that query; a sort chosen from its sort box
 * reloads it in that order.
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

    /** Types [query] in Discover's search bar; the search list it opens (in place of [before]). */
    private fun searchFor(discover: DiscoverFragment, query: String, before: SearchFragment? = null): SearchFragment {
        val box = discover.binding!!.searchPlusFilter.getSearchBox()
        box.setText(query)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var search: SearchFragment? = null
        session.idleUntil {
            // The app bar's offset (on its next layout) opens the search: frames run as time passes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            search = discover.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH") as SearchFragment?
            search !== before && search?.view != null
        }
        return search!!
    }

    /** The names of the items the search list shows, in its order, once its page has come. */
    private fun listedInOrder(search: SearchFragment): List<String> {
        var names: List<String> = emptyList()
        session.idleUntil {
            names = search.searchAdapter.adapterItems.mapNotNull { (it as? StoreItemDelegate)?.item?.displayName }
            names.isNotEmpty()
        }
        return names
    }

    private fun listedNames(search: SearchFragment) = listedInOrder(search).sorted()

    @Test
    fun aQueryOpensTheSearchList() {
        val discover = openDiscover()
        val search = searchFor(discover, "bag")
        // The search list is shown under the search bar, for the query typed
        assertTrue(discover.searchActive)
        assertTrue(search.isAdded)
        assertEquals("bag", discover.discoverViewModel.filtersRepository.current.searchText)
        // The list shows the seed's items whose names hold the query, and not the others
        assertEquals(listOf("Bakery North - Bread bag", "Bakery North - Pastry bag"), listedNames(search))
    }

    @Test
    fun aChosenSortReloadsTheSearchList() {
        val discover = openDiscover()
        // A query that the seed's items of two stores match, listed by relevance: the nearest first
        val search = searchFor(discover, "e")
        assertEquals(listOf("Green Grocer - Vegetable box", "Coffee parcel", "Bakery North - Bread bag", "Bakery North - Pastry bag"), listedInOrder(search))

        search.view!!.findViewById<View>(R.id.sortBox).performClick()
        var sheet: SortByBottomSheetFragment? = null
        session.idleUntil {
            sheet = discover.parentFragmentManager.findFragmentByTag("SortByBottomSheetFragment") as SortByBottomSheetFragment?
            sheet?.view != null
        }
        sheet!!.requireView().findViewById<View>(R.id.sortPrice).performClick()
        // The list starts again from its first page, under the chosen sort, for the same query
        assertTrue(search.searchAdapter.adapterItems.none { it is StoreItemDelegate })
        assertEquals(FilterSort.PRICE, discover.discoverViewModel.filtersRepository.current.sortType)
        assertEquals("Price", search.view!!.findViewById<TextView>(R.id.tvSortType).text.toString())
        // The cheapest first
        assertEquals(listOf("Green Grocer - Vegetable box", "Bakery North - Bread bag", "Bakery North - Pastry bag", "Coffee parcel"), listedInOrder(search))
    }

    @Test
    fun aNewSearchReplacesTheListBefore() {
        val discover = openDiscover()
        val first = searchFor(discover, "bread")
        assertEquals(listOf("Bakery North - Bread bag"), listedNames(first))
        val second = searchFor(discover, "pastry", first)
        // One search list, with the new query's rows only
        assertEquals(listOf(second), discover.childFragmentManager.fragments.filterIsInstance<SearchFragment>())
        assertEquals(listOf("Bakery North - Pastry bag"), listedNames(second))
        // An empty search lists each item once
        val all = listedNames(searchFor(discover, "", second))
        assertTrue(all.size > 2)
        assertEquals(all.distinct(), all)
    }
}
