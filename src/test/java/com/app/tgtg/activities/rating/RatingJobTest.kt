package com.app.tgtg.activities.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.model.remote.Order
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rating.RatingSource

/** Job 13: a collected order's rating screen, opened as the order screen's stars open it, asks its questions, posts the answers and thanks. */
@RunWith(RobolectricTestRunner::class)
class RatingJobTest {
    private val session = SignedInApp()

    @After
    fun tearDown() = session.close()

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    private fun labels(node: SemanticsNode) = nodes(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
    private fun frames() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    @Test
    fun twoStarsAskWhatWentWrongAndTheRatingReachesTheServer() {
        val backend = session.stub.backend
        val orderId = backend.createOrder("1", "100", JsonObject(mapOf("item_count" to JsonPrimitive(1))))["order"]!!.jsonObject["order_id"]!!.jsonPrimitive.content
        backend.pay("1", orderId, JsonObject(emptyMap()))
        backend.redeem("1", orderId)
        val order = Json { ignoreUnknownKeys = true }.decodeFromString(Order.serializer(), backend.orderJson(backend.order("1", orderId)).toString())

        // As the order screen's rating stars open it
        val intent = Intent(RuntimeEnvironment.getApplication(), RatingActivity::class.java)
        intent.putExtra("order", order)
        intent.putExtra("rating", 2)
        intent.putExtra("source", RatingSource.ORDER)
        val screen = Robolectric.buildActivity(RatingActivity::class.java, intent).setup().get()
        frames()
        fun root() = composeRoot(screen.window.decorView)!!.semanticsOwner.rootSemanticsNode
        fun tap(label: String) {
            nodes(root()).last { it.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(it) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            frames()
        }
        assertTrue(labels(root()).toString(), "Order rating bag content" in labels(root()))

        tap("4/5")
        tap("The food was not fresh")
        while ("Order rating bought anything else" !in labels(root())) tap("Order rating next")
        tap("Yes")
        // Having bought something else, the spending page shows before the last question
        assertTrue("Order rating would buy again" !in labels(root()))
        tap("Order rating next")
        assertTrue("Order rating would buy again" in labels(root()))
        tap("Order rating submit")
        session.idleUntil { backend.orders[orderId]!!.rating != null }

        val sent = backend.orders[orderId]!!.rating!!.jsonObject
        assertEquals(2, sent["overall"]!!.jsonObject["score"]!!.jsonPrimitive.int)
        assertEquals(4, sent["content"]!!.jsonObject["score"]!!.jsonPrimitive.int)
        assertEquals(listOf("NOT_FRESH"), sent["content"]!!.jsonObject["complaints"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals(true, sent["bought_anything_else"]!!.jsonPrimitive.boolean)
        assertTrue(labels(root()).toString(), "Order rating thank you" in labels(root()))
    }
}
