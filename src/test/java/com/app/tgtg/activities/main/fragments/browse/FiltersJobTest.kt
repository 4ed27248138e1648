package com.app.tgtg.activities.main.fragments.browse

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.browse.BrowseFragment
import app.browse.filterList
import app.browse.adapters.FilterListAdapter
import app.browse.filter.LabelledSearchItem
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
import app.filter.ui.FiltersBottomSheetFragment
import app.sortby.SortByBottomSheetFragment
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The browse tab's filter bar, from the app's start against the backend stand-in: its filter
 * button opens the filters sheet, whose food type narrows the browse list to the stand-in's items of
 * that type, and a "Try" chip narrows it further; its sort row reorders the list and its search chip
 * searches it.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    private fun listedInOrder(browse: BrowseFragment) = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().singleOrNull()
        ?.fastAdapter?.adapterItems.orEmpty().filterIsInstance<StoreItemDelegate>().map { it.item!!.information.name }

    private fun listed(browse: BrowseFragment) = listedInOrder(browse).toSet()

    /** Waits, as frames pass, until the browse list shows [names] in that order. */
    private fun awaitListed(browse: BrowseFragment, names: List<String>) = session.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        listedInOrder(browse) == names
    }

    /** The chip of the browse bar at [position], scrolled into view. */
    private fun chip(browse: BrowseFragment, position: Int): View {
        val chips = browse.binding!!.filterList
        chips.scrollToPosition(position)
        var view: View? = null
        session.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            view = chips.findViewHolderForAdapterPosition(position)?.itemView
            view != null
        }
        return view!!
    }

    private fun openBrowse(): BrowseFragment {
        val browse = session.openMainScreen().supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        session.idleUntil { listed(browse).isNotEmpty() }
        return browse
    }

    @Test
    fun anAppliedFoodTypeNarrowsTheBrowseList() {
        // Online: the sheet applies its filters only with a connection
        val connectivity = session.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val browse = openBrowse()
        val main = browse.requireActivity()
        assertEquals(setOf("Vegetable box", "Coffee parcel", "Bread bag", "Pastry bag"), listed(browse))

        // The browse bar's filter button, its first chip
        chip(browse, 0).performClick()
        var sheet: FiltersBottomSheetFragment? = null
        session.idleUntil { sheet = main.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment") as FiltersBottomSheetFragment?; sheet?.view != null }
        sheet!!.binding.foodTypeOptionBread.performClick()
        sheet!!.binding.showFilterResults.performClick()

        session.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            listed(browse) == setOf("Bread bag", "Pastry bag")
        }
        assertEquals(setOf("Bread bag", "Pastry bag"), listed(browse))
        assertEquals(false, sheet!!.isAdded)

        // "Try: hide sold out" leaves the sold-out pastry bag out
        val hideSoldOut = main.getString(R.string.browse_filter_try_prefix, main.getString(R.string.filter_item_title_hide_sold_out))
        val items = (browse.binding!!.filterList.adapter as FilterListAdapter).items
        chip(browse, items.indexOfFirst { (it as? LabelledSearchItem)?.label == hideSoldOut }).performClick()
        awaitListed(browse, listOf("Bread bag"))
        assertEquals(listOf("Bread bag"), listedInOrder(browse))
    }

    @Test
    fun theSortRowReordersAndTheSearchChipSearchesTheBrowseList() {
        val browse = openBrowse()
        assertEquals(listOf("Vegetable box", "Coffee parcel", "Bread bag", "Pastry bag"), listedInOrder(browse))

        // The sort row's sheet: the cheapest first
        browse.requireView().findViewById<View>(R.id.sortBox).performClick()
        var sheet: SortByBottomSheetFragment? = null
        session.idleUntil {
            sheet = browse.parentFragmentManager.findFragmentByTag("SortByBottomSheetFragment") as SortByBottomSheetFragment?
            sheet?.view != null
        }
        sheet!!.requireView().findViewById<View>(R.id.sortPrice).performClick()
        awaitListed(browse, listOf("Vegetable box", "Bread bag", "Pastry bag", "Coffee parcel"))
        assertEquals(listOf("Vegetable box", "Bread bag", "Pastry bag", "Coffee parcel"), listedInOrder(browse))

        // The search chip (the second), opened, a query typed and done: the matches, still cheapest first
        chip(browse, 1).performClick()
        val field = chip(browse, 1).findViewById<EditText>(R.id.searchText)
        field.setText("bag")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        awaitListed(browse, listOf("Bread bag", "Pastry bag"))
        assertEquals(listOf("Bread bag", "Pastry bag"), listedInOrder(browse))
    }
}
