package app.manufacturers

import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The marketplace as the main screen opens it for a signed-in user, against the backend stand-in:
 * the manufacturers tab lists the manufacturers' parcels.
 */
@RunWith(RobolectricTestRunner::class)
class MarketplaceJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    private fun openMainScreen(): MainActivity {
        return session.openMainScreen()
    }

    @Test
    fun theManufacturersTabListsTheParcels() {
        val main = openMainScreen()

        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_manufacturer
        var listed = emptyList<String?>()
        session.idleUntil {
            val tab = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().singleOrNull()
            listed = tab?.pagingManufacturerAdapter?.items.orEmpty().mapNotNull { (it.payload as? Item)?.information?.name }
            listed.isNotEmpty()
        }
        assertEquals(listOf("Coffee parcel"), listed)

        // Opening the parcel from its card opens its details page with the item's id
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single()
        val row = tab.pagingManufacturerAdapter.items!!.indexOfFirst { it.payload is Item }
        tab.binding!!.recyclerView.scrollToPosition(row)
        session.idleUntil { tab.binding!!.recyclerView.findViewHolderForAdapterPosition(row) != null }
        (tab.binding!!.recyclerView.findViewHolderForAdapterPosition(row) as StoreItemViewHolder).binding.cardRoot.performClick()
        val next = SignedInApp.nextScreen(main)!!
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, next.component!!.className)
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, next).setup().get()
        session.idleUntil { details.viewModel.item.value != null }
        assertEquals("Coffee parcel", details.viewModel.item.value!!.information.name)
    }
}
