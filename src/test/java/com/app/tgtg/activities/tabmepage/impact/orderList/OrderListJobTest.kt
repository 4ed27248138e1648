/*
 * Creates and pays an order for user "1" directly on the stub, then opens the order list screen.
 * It waits until the list has items and visible text, and expects one text to start with the
 * order's store name. The texts helper collects the text of every TextView below a view, depth
 * first.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.activities.SignedInApp
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 10: the order history, opened as the Me page opens it, lists the user's paid order from the stand-in under its month. */
@RunWith(RobolectricTestRunner::class)
class OrderListJobTest {
    /**
     * Recurses through ViewGroups. Any TextView subclass counts, and other leaf views contribute
     * an empty list.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun theOrderHistoryListsThePaidOrdersStore() {
        val session = SignedInApp()
        try {
            val backend = session.stub.backend
            // The stub's response wraps the new order under "order", which holds its id and store
            // name.
            val order = backend.createOrder("1", "110", JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject
            backend.pay("1", order["order_id"]!!.jsonPrimitive.content, JsonObject(emptyMap()))

            val screen = Robolectric.buildActivity(OrderListActivity::class.java, Intent(session.app, OrderListActivity::class.java)).setup().get()
            // Waits for both conditions: the adapter has items, and the bound views already show
            // text.
            session.idleUntil { screen.adapter.itemCount > 0 && texts(screen.binding.recyclerView).isNotEmpty() }

            val shown = texts(screen.binding.recyclerView)
            val storeName = order["store_name"]!!.jsonPrimitive.content
            // The check uses startsWith, not equality, so a row may add text after the name; on
            // failure the message lists everything shown.
            assertTrue(shown.toString(), shown.any { it.startsWith(storeName) })
        } finally {
            session.close()
        }
    }
}
