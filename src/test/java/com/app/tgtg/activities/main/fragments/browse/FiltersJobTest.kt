package com.app.tgtg.activities.main.fragments.browse

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.browse.BrowseFragment
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
import app.filter.ui.FiltersBottomSheetFragment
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
 * The browse tab's filters sheet, from the app's start against the backend stand-in: a food type
 * chosen and applied narrows the browse list to the stand-in's items of that type.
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

    private fun listed(browse: BrowseFragment) = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().singleOrNull()
        ?.fastAdapter?.adapterItems.orEmpty().filterIsInstance<StoreItemDelegate>().map { it.item!!.information.name }.toSet()

    @Test
    fun anAppliedFoodTypeNarrowsTheBrowseList() {
        // Online: the sheet applies its filters only with a connection
        val connectivity = session.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val main = session.openMainScreen()
        val browse = main.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment
        session.idleUntil { listed(browse).isNotEmpty() }
        assertEquals(setOf("Vegetable box", "Coffee parcel", "Bread bag", "Pastry bag"), listed(browse))

        // The browse screen's filter button
        BrowseFragment.showFiltersBottomSheet(browse)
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
    }
}
