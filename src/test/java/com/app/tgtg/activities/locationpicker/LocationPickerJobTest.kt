/*
 * Checks the location picker in two flows. After onboarding, a searched address and radius must be
 * saved and the main screen opened. From the main screen's location cards, the picked place must
 * be returned as an activity result, and Discover and Browse must reload for it. The pick helper
 * plays the picker and then feeds its result back to the main activity. The row helpers read each
 * tab's adapter contents as sets of names, so the assertions ignore order.
 */
package com.app.tgtg.activities.locationpicker

import app.order2.AppSettings2
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.mapService.Locations
import android.content.Intent
import app.browse.BrowseFragment
import app.browse.locationView
import app.browse.item.StoreItemDelegate
import app.browse.list.BrowseListFragment
import app.discover.DiscoverFragment
import app.discover.view.BucketAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 4: after onboarding the picker searches an address, takes it with a radius, saves both and goes
 * on; from the main screen's location cards it hands the place picked back, and the tabs follow it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "da-rDK") // kilometres on the slider
class LocationPickerJobTest {
    /**
     * A new session for each test instance; tearDown closes it.
     */
    private val app = SignedInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun theSearchedAddressAndRadiusAreSavedAndTheMainScreenFollows() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationPickerActivity::class.java).putExtra("IS_ONBOARDING", true)
        val screen = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        // single() throws unless the picker holds exactly one fragment; its binding's device is
        // cast to the content binding to reach the widgets.
        val card = (screen.supportFragmentManager.fragments.single() as animations.LocationPickerFragment).view.binding.let { it.device as app.databinding.LocationPickerContentBinding }

        card.txtAddress.setText("aarhus")
        // Waits until the search has produced exactly one suggestion, so position 0 below is that
        // match.
        app.idleUntil { card.lvLocation.adapter?.count == 1 }
        card.lvLocation.performItemClick(null, 0, 0)
        // Set to 12; under the da-rDK qualifier the slider works in kilometres, and the saved
        // radius is expected to be 12.0.
        card.radiusSlider.value = 12f
        card.btnUseMarkedLocation.performClick()

        assertEquals("Aarhus", (card.lvLocation.adapter.getItem(0) as Locations).address)
        // The location is saved as a "lat,lon" string built from the chosen suggestion.
        assertEquals("56.1629,10.2039", AppSettings2.getLocation())
        assertEquals(12.0, AppSettings2.getRadius(), 1e-9)
        assertTrue(screen.isFinishing)
        assertEquals(MainActivity::class.java.name, SignedInApp.nextScreen(screen)!!.component!!.className)
    }

    /** Picks [place] in the picker that [main] opened for its result, and hands the result back as Android does. */
    private fun pick(main: MainActivity, place: String) {
        // The picker is launched for a result, so it shows up as a started-for-result request
        // rather than a plain start.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(LocationPickerActivity::class.java.name, request.intent.component!!.className)
        // The main screen asks with request code 222; a different code would fail here.
        assertEquals(222, request.requestCode)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, request.intent).setup().get()
        val card = (picker.supportFragmentManager.fragments.single() as animations.LocationPickerFragment).view.binding.let { it.device as app.databinding.LocationPickerContentBinding }
        card.txtAddress.setText(place)
        app.idleUntil { card.lvLocation.adapter?.count == 1 }
        card.lvLocation.performItemClick(null, 0, 0)
        card.btnUseMarkedLocation.performClick()
        assertTrue(picker.isFinishing)
        // Hands the finished picker's result code and intent to the main activity, as the system
        // does when the picker closes.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Returns an empty set when the fragment, its binding or its adapter is missing, and also when
     * there is no RECOMMENDATIONS bucket or more than one, because singleOrNull gives null in both
     * cases.
     */
    private fun discoverRows(main: MainActivity) = ((main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?)
        ?.binding?.bucketList?.adapter as BucketAdapter?)?.rows.orEmpty().filterIsInstance<DiscoverBucket>()
        .singleOrNull { it.displayType == "RECOMMENDATIONS" }?.items.orEmpty().map { it.information.name }.toSet()

    /**
     * Returns an empty set when the fragment or its single list fragment is missing; only store
     * item rows count.
     */
    private fun browseRows(main: MainActivity) = (main.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment?)
        ?.childFragmentManager?.fragments?.filterIsInstance<BrowseListFragment>()?.singleOrNull()
        ?.fastAdapter?.adapterItems.orEmpty().filterIsInstance<StoreItemDelegate>().map { it.item!!.information.name }.toSet()

    @Test
    fun aPlacePickedFromTheLocationCardsIsWhatDiscoverAndBrowseShow() {
        val main = app.openMainScreen()
        // The recommendations expected for the session's starting location.
        val copenhagen = setOf("Vegetable box", "Coffee parcel", "Bread bag")
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        // Waits for Discover's first load before any place is picked.
        app.idleUntil { discoverRows(main) == copenhagen }

        // Discover's location card opens the picker; Discover reloads for the place picked
        (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment).binding!!.locationView.performClick()
        pick(main, "aarhus")
        // After picking Aarhus, the recommendations must be just the Aarhus item.
        app.idleUntil { discoverRows(main) == setOf("Sushi box") }
        assertEquals(setOf("Sushi box"), discoverRows(main))

        // Browse's card does the same; Discover, opened again, follows the place picked there
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_browse
        // Browse opens after the pick and must already show the place picked from Discover.
        app.idleUntil { browseRows(main) == setOf("Sushi box") }
        (main.supportFragmentManager.findFragmentByTag("BROWSE") as BrowseFragment).binding!!.locationView.performClick()
        pick(main, "copenhagen")
        // Back in Copenhagen, Browse lists one item more than Discover's recommendations.
        app.idleUntil { browseRows(main) == copenhagen + "Pastry bag" }
        assertEquals(copenhagen + "Pastry bag", browseRows(main))
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        // Discover, shown again, must follow the place picked from Browse.
        app.idleUntil { discoverRows(main) == copenhagen }
        assertEquals(copenhagen, discoverRows(main))
    }
}
