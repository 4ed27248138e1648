/*
 * Decodes Item and Order from JSON written with the server's field names, using a Json that skips
 * unknown keys. The tests check the mapped properties and the defaults used when fields are
 * missing. Order is also written to a Parcel and read back through its CREATOR, and Server is
 * round-tripped through toJson and fromJson.
 */
package com.app.tgtg.model.remote

import android.app.Application
import android.os.Parcel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerModelDecodingTest {
    /**
     * ignoreUnknownKeys lets the "unknown_field" key below pass instead of failing the whole
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun itemDecodesUnderItsServerNames() {
        val item = json.decodeFromString(Item.serializer(), """
            {"display_name":"Bakery - Centre","items_available":3,"favorite":true,"distance":1.5,
             "item_state":"AVAILABLE","item_type":"MANUFACTURER",
             "item":{"item_id":"42","price_including_taxes":{"code":"EUR","minor_units":399,"decimals":2}},
             "store":{"store_id":"s1","store_name":"Bakery","branch":"Centre",
                      "store_location":{"address":{"address_line":"Main St 1"},"location":{"latitude":1.0,"longitude":2.0}}},
             "pickup_interval":{"start":"2026-12-16T17:00:00Z","end":"2026-12-16T18:00:00Z"},
             "unknown_field":1}
        """)
        assertEquals("42", item.information.itemId)
        // The price stays in minor units: 399 with two decimals is 3.99 EUR.
        assertEquals(399, item.information.displayPrice!!.minorUnits)
        assertEquals("s1", item.store.store_id)
        // Matches the display_name given here; the next test shows a store with only store_name
        // read as that name alone.
        assertEquals("Bakery - Centre", item.store.storeNameAndBranch)
        assertEquals("Main St 1", item.store.storeLocation.address.streetAddress)
        assertEquals(2.0, item.store.storeLocation.latLngInfo!!.longitude, 0.0)
        assertEquals("2026-12-16T18:00:00Z", item.pickupInterval.intervalEnd)
        // Available here with an AVAILABLE state and three items left.
        assertTrue(item.isAvailable)
        assertEquals("MANUFACTURER", item.itemTypeForTrackingValue())
    }

    @Test
    fun itemWithoutStockStoreBranchOrIntervalStillReads() {
        val item = json.decodeFromString(Item.serializer(), """{"item_state":"AVAILABLE","store":{"store_name":"Deli"}}""")
        // The state says AVAILABLE but items_available is missing, and isAvailable is false; one
        // item while SOLD_OUT below is false too, so both stock and state are needed.
        assertFalse(item.isAvailable)
        assertEquals("Deli", item.store.storeNameAndBranch)
        assertNull(item.pickupInterval.intervalStart)
        // With no item_type, the tracking value falls back to MAGIC_BAG.
        assertEquals("MAGIC_BAG", item.itemTypeForTrackingValue())
        item.itemsAvailable = 1
        item.itemState = ItemState.SOLD_OUT
        assertFalse(item.isAvailable)
    }

    @Test
    fun orderDecodesStateAndTypeAndSurvivesAParcel() {
        val order = json.decodeFromString(Order.serializer(), """
            {"order_id":"o1","state":"REDEEMED","order_type":"CHARITY","store_name":"Deli","quantity":2,
             "total_price":{"code":"DKK","minor_units":7800,"decimals":2}}
        """)
        assertEquals(OrderState.REDEEMED, order.state)
        assertEquals("CHARITY", order.orderTypeMappedToItemTypeForTracking())
        assertEquals("Deli", order.storeNameAndBranch)

        val parcel = Parcel.obtain()
        order.writeToParcel(parcel, 0)
        // Rewinds the parcel so the read starts where the write began instead of at its end.
        parcel.setDataPosition(0)
        assertEquals(order, Order.CREATOR.createFromParcel(parcel))
        // Hands the parcel back to the pool once the comparison is done.
        parcel.recycle()

        // A state the app does not know reads as UNKNOWN instead of failing the order
        val unknown = json.decodeFromString(Order.serializer(), """{"order_id":"o2","state":"NEW_STATE"}""")
        assertEquals(OrderState.UNKNOWN, unknown.state)
        // order_type is missing here as well, and it maps to MAGIC_BAG, as for an item.
        assertEquals("MAGIC_BAG", unknown.orderTypeMappedToItemTypeForTracking())
    }

    @Test
    fun serverSettingReadsBackAndBadJsonGivesNone() {
        val server = Server(name = "Test", domain = "test.local", url = "http://test.local/", production = false)
        assertEquals(server, Server.fromJson(server.toJson()))
        // Both null and text that is not JSON give null rather than throwing.
        assertNull(Server.fromJson(null))
        assertNull(Server.fromJson("not json"))
    }
}
