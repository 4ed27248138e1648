/*
 * Drives the rating path end to end. An order is paid and redeemed on the server, and its order
 * screen takes two stars. The started intent then opens RatingActivity, whose Compose pages are
 * read and tapped by their labels through ComposeScreen. Each answer chosen in the UI is checked
 * again in the rating JSON that the server stored for that order.
 */
package com.app.tgtg.activities.rating

import com.app.tgtg.R
import com.app.tgtg.activities.ComposeScreen
import com.app.tgtg.activities.SignedInApp
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 13: a collected order's stars, submitted on the order screen, open its rating screen, which asks its questions, posts the answers and thanks. */
@RunWith(RobolectricTestRunner::class)
class RatingJobTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own session, closed
     * in tearDown.
     */
    private val session = SignedInApp()

    @After
    fun tearDown() = session.close()

    @Test
    fun twoStarsAskWhatWentWrongAndTheRatingReachesTheServer() {
        val backend = session.stub.backend
        val order = session.openPaidOrder { backend.redeem("1", it) }
        val orderId = order.viewModel.orderId!!
        // The rating stars row is not attached until the list scrolls near it, so idleUntil waits
        // for attachment before its views are used.
        order.binding.orderList.scrollToPosition(2)
        session.idleUntil { order.ratingStars.isAttachedToWindow }
        val submit = order.ratingStars.findViewById<android.view.View>(R.id.btnSubmit)
        // Submit waits for a star
        assertFalse(submit.isEnabled)
        order.ratingStars.findViewById<android.view.View>(R.id.starTwo).performClick()
        assertTrue(submit.isEnabled)
        submit.performClick()
        val started = shadowOf(order).nextStartedActivityForResult
        assertEquals(128, started.requestCode)
        // getIntExtra falls back to 0, so a missing rating extra fails here instead of passing as
        // some star count.
        assertEquals(2, started.intent.getIntExtra("rating", 0))

        val screen = Robolectric.buildActivity(RatingActivity::class.java, started.intent).setup().get()
        val compose = ComposeScreen(screen)
        compose.frames()
        assertTrue(compose.labels().toString(), "Order rating bag content" in compose.labels())

        compose.tap("4/5")
        compose.tap("The food was not fresh")
        // Next is tapped until the bought-anything-else page appears; the pages passed on the way
        // are left unanswered.
        while ("Order rating bought anything else" !in compose.labels()) compose.tap("Order rating next")
        compose.tap("Yes")
        // Having bought something else, the spending page shows before the last question
        assertTrue("Order rating would buy again" !in compose.labels())
        // An amount that is no number is left out of the answers
        compose.type(".")
        compose.tap("Order rating next")
        assertTrue("Order rating would buy again" in compose.labels())
        compose.tap("Order rating submit")
        session.idleUntil { backend.orders[orderId]!!.rating != null }

        val sent = backend.orders[orderId]!!.rating!!.jsonObject
        // overall carries the stars given on the order screen (2), and content carries the 4/5
        // tapped first. The tapped complaint arrives as its code NOT_FRESH.
        assertEquals(2, sent["overall"]!!.jsonObject["score"]!!.jsonPrimitive.int)
        assertEquals(4, sent["content"]!!.jsonObject["score"]!!.jsonPrimitive.int)
        assertEquals(listOf("NOT_FRESH"), sent["content"]!!.jsonObject["complaints"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals(true, sent["bought_anything_else"]!!.jsonPrimitive.boolean)
        assertTrue(compose.labels().toString(), "Order rating thank you" in compose.labels())
    }
}
