/*
 * Each test starts from a fresh SignedInApp session and drives real activities and fragments with
 * Robolectric. It moves forward with session.idleUntil, which polls until a condition holds,
 * instead of fixed waits. Navigation is checked by taking the next started intent with
 * SignedInApp.nextScreen and building the target activity from that intent. Backend state is both
 * seeded (addItem, createOrder, validateAddress, pay, redeem) and asserted through
 * session.stub.backend. The views helper flattens a view tree, so texts and clickable children can
 * be found without layout ids.
 */
package app.manufacturers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.address.AddressFormFragment
import app.checkout.EmbeddedCheckoutFragment
import app.checkout3.CheckoutOverviewFragment
import app.checkout3.ManufactureDialog
import app.databinding.BottomNavigationBinding
import app.manufacturer.about.AboutQuizFragment
import app.order2.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.OrderState
import helpers.ActivityHelper
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import app.listadapter.ItemType2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The marketplace as the main screen opens it for a signed-in user, against the backend stand-in:
 * the manufacturers tab lists the manufacturers' parcels; a parcel is reserved, delivered to the
 * address the user fills in and paid; its order, once delivered, shows that address and its NPS
 * page; the tab's explanation row opens the about page with its quiz.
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

    @Test
    fun theManufacturersTabListsTheParcels() {
        val main = session.openMainScreen()

        // Selecting the bottom-bar item brings up the ManufacturerFragment. Its adapter items are
        // then polled until at least one named Item appears.
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_manufacturer
        var listed = emptyList<String?>()
        session.idleUntil {
            val tab = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().singleOrNull()
            // Rows whose payload is not an Item are dropped, so only parcel names are compared.
            listed = tab?.pagingManufacturerAdapter?.items.orEmpty().mapNotNull { (it.payload as? Item)?.information?.name }
            listed.isNotEmpty()
        }
        assertEquals(listOf("Coffee parcel"), listed)
        // The parcel in stock is listed as available: no "nothing available" or "sold out" header
        val rows = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single().pagingManufacturerAdapter.items!!
        // Only rows of type ITEM_EXTRA_2 or ITEM_EXTRA_3 are kept. The filtered list must be
        // empty, so neither type appears anywhere in the list.
        assertEquals(emptyList<ItemType2>(), rows.map { it.itemType }.filter { it == ItemType2.ITEM_EXTRA_2 || it == ItemType2.ITEM_EXTRA_3 })

        // Opening the parcel from its card opens its details page with the item's id
        val tab = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single()
        // The parcel's position is looked up rather than assumed, because rows of other types can
        // come before it.
        val row = tab.pagingManufacturerAdapter.items!!.indexOfFirst { it.payload is Item }
        // A RecyclerView only binds holders for rows in view. The row is therefore scrolled to,
        // and its holder awaited, before its card is clicked.
        tab.binding!!.recyclerView.scrollToPosition(row)
        session.idleUntil { tab.binding!!.recyclerView.findViewHolderForAdapterPosition(row) != null }
        (tab.binding!!.recyclerView.findViewHolderForAdapterPosition(row) as StoreItemViewHolder).binding.cardRoot.performClick()
        // nextScreen returns the intent the click started. Its component must name the details
        // activity, and the same intent is then used to build that activity.
        val next = SignedInApp.nextScreen(main)!!
        assertEquals(ManufacturerItemDetailsActivity::class.java.name, next.component!!.className)
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, next).setup().get()
        session.idleUntil { details.viewModel.item.value != null }
        assertEquals("Coffee parcel", details.viewModel.item.value!!.information.name)
        // Half a second after the page's layout, its action bar slides in and shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, (details.binding as BottomNavigationBinding).bottomNavLayoutMnu.visibility)
    }

    @Test
    fun scrollingToTheListsEndLoadsTheNextPageOfParcels() {
        // 55 parcels on the stand-in: a full first page of 50 and a short second one of 5
        for (n in 1..54) session.stub.backend.addItem(Json.parseToJsonElement("""{"item": {"item_id": "${1400 + n}", "name": "Parcel $n",
            "price_including_taxes": {"code": "DKK", "minor_units": 9900, "decimals": 2}, "value_including_taxes": {"code": "DKK", "minor_units": 19900, "decimals": 2}},
            "_store_id": "11", "display_name": "Parcel $n", "item_type": "MANUFACTURER", "items_available": 20, "_manufacturer": true}""").jsonObject)
        val main = session.openMainScreen()
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_manufacturer
        var tab: ManufacturerFragment? = null
        // Counts only Item payloads, so rows of other types do not affect the page arithmetic.
        val parcels = { tab?.pagingManufacturerAdapter?.items.orEmpty().count { it.payload is Item } }
        session.idleUntil {
            tab = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().singleOrNull()
            parcels() > 0
        }
        // Exactly 50 means only the first page has been fetched at this point.
        assertEquals(50, parcels())

        // Scrolling to the last row loads the next page, and the list grows by it
        val list = tab!!.binding!!.recyclerView
        // Scrolling to the adapter's last position triggers the fetch of the second page. The poll
        // waits until the count passes 50.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        session.idleUntil { parcels() > 50 }
        assertEquals(55, parcels())

        // The short page was the last: showing the last row again starts no load
        val page = tab!!.viewModel.page
        val last = list.adapter!!.itemCount - 1
        list.scrollToPosition(last)
        // One second of looper time gives any load the scroll might start a chance to run before
        // the page and count are compared again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A bound holder shows the last row was actually laid out, so an unchanged page does not
        // just mean the row was never shown.
        assertNotNull(list.findViewHolderForAdapterPosition(last))
        assertEquals(page, tab!!.viewModel.page)
        assertEquals(55, parcels())
    }

    @Test
    fun theParcelIsOrderedToTheAddressTheUserFillsInAndPaid() {
        AppSettings2.setLocationName("Selected location")
        AppSettings2.setLocation(55.68, 12.56)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The details screen is opened from a bare Activity with item id "140" and type
        // "MANUFACTURER". The intent that openDetails started is then used to build the screen.
        ActivityHelper.openDetails(caller, "140", null, "MANUFACTURER")
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        session.idleUntil { details.viewModel.item.value != null }

        // The checkout's continue reserves the parcel and asks for the delivery address, the user's name and e-mail filled in
        details.binding.reserveButton.performClick()
        var sheet: EmbeddedCheckoutFragment? = null
        session.idleUntil {
            // The checkout sheet is found by its "CHECKOUT" tag. The poll waits for its buy button
            // to be enabled, not just for the sheet to exist.
            sheet = details.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment?
            sheet?.binding?.btnBuy?.isEnabled == true
        }
        // Buying on the sheet brings up the dialog tagged "Manufacture". Its single child must be
        // an AddressFormFragment with its view created before any field can be filled.
        sheet!!.binding!!.btnBuy.performClick()
        var dialog: ManufactureDialog? = null
        session.idleUntil {
            dialog = details.supportFragmentManager.findFragmentByTag("Manufacture") as ManufactureDialog?
            (dialog?.childFragmentManager?.fragments?.singleOrNull() as? AddressFormFragment)?.view != null
        }
        val form = dialog!!.childFragmentManager.fragments.single() as AddressFormFragment
        // The name block is already filled, so only the address line, postal code and city are
        // typed.
        assertEquals("Anna Berg", form.binding.nameEtBlock.text)
        form.binding.address1EtBlock.editText.setText("Vesterbrogade 10")
        form.binding.postalCodeEtBlock.editText.setText("1620")
        form.binding.cityEtBlock.editText.setText("Copenhagen")
        (form.binding.orderProvider as Button).performClick()

        // The server accepts the address; the overview shows it, and buying pays with the stored card
        session.idleUntil { dialog!!.childFragmentManager.fragments.singleOrNull() is CheckoutOverviewFragment }
        val overview = dialog!!.childFragmentManager.fragments.single() as CheckoutOverviewFragment
        // The overview shows the same name that the address form held.
        assertEquals("Anna Berg", overview.binding.nameTv.text.toString())
        overview.binding.btnBuy.performClick()
        // The payment sheet on the details activity is completed with the stored card. The backend
        // must then hold exactly one order, since single() throws otherwise, and its state is
        // polled until ACTIVE.
        session.payWithStoredCard(session.paymentSheet(details))
        val order = session.stub.backend.orders.values.single()
        session.idleUntil { order.state == "ACTIVE" }
        assertEquals("ACTIVE", order.state)
        // The delivery address stored on the order carries the line typed into the form, read from
        // its address_line1 field.
        assertEquals("Vesterbrogade 10", order.deliveryAddress!!["address_line1"]!!.jsonPrimitive.content)
    }

    /**
     * Returns the view and all its descendants, depth first, with each parent before its children.
     * A leaf yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun aDeliveredParcelsOrderShowsItsDeliveryAddressAndItsNpsPage() {
        val backend = session.stub.backend
        // Seeds the order directly on the backend without any screen. One unit of item 140 is
        // created, given a validated address, paid and redeemed, so the order is already redeemed
        // when the history opens.
        val orderId = backend.createOrder("1", "140", JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject["order_id"]!!.jsonPrimitive.content
        val address = mapOf("name" to "Anna Berg", "email" to "anna@example.org", "address_line1" to "Vesterbrogade 10", "postal_code" to "1620", "city" to "Copenhagen", "country" to "DK")
        backend.validateAddress("1", orderId, JsonObject(address.mapValues { JsonPrimitive(it.value) }))
        backend.pay("1", orderId, JsonObject(emptyMap()))
        backend.redeem("1", orderId)

        // The order history opens a parcel's order on the manufacturer order screen
        val list = Robolectric.buildActivity(OrderListActivity::class.java, Intent(session.app, OrderListActivity::class.java)).setup().get()
        // A view counts as named when it, or any of its descendants, is a TextView reading "Coffee
        // parcel".
        val named = { v: View -> views(v).any { (it as? TextView)?.text?.toString() == "Coffee parcel" } }
        session.idleUntil { named(list.binding.recyclerView) }
        // The clicked view is the first clickable view, in tree order, whose parent contains the
        // parcel's name; it is taken as that order's row.
        views(list.binding.recyclerView).first { it.hasOnClickListeners() && named(it.parent as View) }.performClick()
        val next = SignedInApp.nextScreen(list)!!
        assertEquals(ManufacturerOrderActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ManufacturerOrderActivity::class.java, next).setup().get()
        // orderState stays null until the order has loaded, so the poll waits for it before
        // REDEEMED is checked.
        session.idleUntil { screen.orderState != null }
        assertEquals(OrderState.REDEEMED, screen.orderState)
        assertEquals("Vesterbrogade 10", screen.binding.leftPanel.tvAddress1.text.toString())
        // The parcel's NPS page asks about it
        session.idleUntil { views(screen.binding.leftPanel.npsRatingView).any { it.id == R.id.itemName && it.isShown } }
        assertEquals(listOf("Coffee parcel"), views(screen.binding.leftPanel.npsRatingView).filter { it.id == R.id.itemName }.map { (it as TextView).text.toString() })
    }

    @Test
    fun theAboutPageOpensFromTheTabAndItsQuizTakesAnAnswer() {
        val main = session.openMainScreen()
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_manufacturer
        var tab: ManufacturerFragment? = null
        session.idleUntil {
            tab = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().singleOrNull()
            tab?.pagingManufacturerAdapter?.items.orEmpty().any { it.payload is Item }
        }
        // The explanation row above the parcels opens the about page
        val adapter = tab!!.pagingManufacturerAdapter
        // Every adapter position is scanned for the view type itemTypeExtra1. first throws if no
        // such row exists.
        val row = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == adapter.itemTypeExtra1 }
        tab!!.binding!!.recyclerView.scrollToPosition(row)
        session.idleUntil { tab!!.binding!!.recyclerView.findViewHolderForAdapterPosition(row) != null }
        (tab!!.binding!!.recyclerView.findViewHolderForAdapterPosition(row) as ItemInfoViewHolder).binding.rootLayout.performClick()
        val next = SignedInApp.nextScreen(main)!!
        assertEquals(ManufacturerAboutActivity::class.java.name, next.component!!.className)

        // On the quiz page an answer is selected by a tap and taken back by another
        val about = Robolectric.buildActivity(ManufacturerAboutActivity::class.java, next).setup().get()
        // Pager page 1 holds the quiz. The poll waits until an AboutQuizFragment has created its
        // view before the answer button is looked up.
        about.binding!!.viewPager.currentItem = 1
        session.idleUntil { about.supportFragmentManager.fragments.any { it is AboutQuizFragment && it.view != null } }
        val answer = about.supportFragmentManager.fragments.filterIsInstance<AboutQuizFragment>().single().requireView().findViewById<View>(R.id.about2Button2)
        answer.performClick()
        // pageSelected holds five flags. One tap on about2Button2 sets the third flag (index 2),
        // and a second tap clears it, leaving all five false.
        assertEquals(listOf(false, false, true, false, false), about.pageSelected.toList())
        answer.performClick()
        assertEquals(List(5) { false }, about.pageSelected.toList())
    }
}
