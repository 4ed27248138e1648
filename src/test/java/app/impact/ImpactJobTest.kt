/*
 * Drives Co2eSavedViewModel directly with the signed-in session's user repository, against the
 * stub server. One test loads with nothing collected and expects a retryable error. The other
 * first takes an order through create, pay and redeem on the stub backend and then expects the
 * CO2e figures. Each load runs to completion through LoadCoroutine inside runBlocking, so the view
 * model's event and loading values can be read right after it.
 */
package app.impact

import android.app.Application
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uistate.RetryableErrorState

/** The CO2e screen's load against the backend stand-in (money saved runs from the start in MePageJobTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImpactJobTest {
    private lateinit var session: SignedInSession

    @Before
    fun signIn() {
        session = SignedInSession()
    }

    @After
    fun tearDown() = session.close()

    // Two bags of the seed's bread bag (price 35.00, worth 105.00), reserved, paid and collected
    private fun collectTwoBreadBags() {
        val backend = session.stub.backend
        // The order body carries item_count 2, and createOrder answers with an "order" object
        // whose order_id is read back.
        val order = backend.createOrder("1", "100", JsonObject(mapOf("item_count" to kotlinx.serialization.json.JsonPrimitive(2))))
        // toString on a JSON string primitive keeps its quotes, so they are trimmed off to get the
        // bare id.
        val orderId = (order["order"] as JsonObject)["order_id"].toString().trim('"')
        backend.pay("1", orderId, JsonObject(emptyMap()))
        backend.redeem("1", orderId)
    }

    @Test
    fun withNothingCollectedTheCo2eScreenOffersARetryInsteadOfFigures() {
        val viewModel = Co2eSavedViewModel(session.userRepository)

        runBlocking { LoadCoroutine(viewModel)() }

        assertTrue(viewModel.errorEvent.value!!.content is RetryableErrorState)
        assertNull(viewModel.dataEvent.value)
        assertFalse(viewModel.loading.value!!)
    }

    @Test
    fun collectedBagsGiveTheirCo2eAndWhatItEquals() {
        collectTwoBreadBags()
        val viewModel = Co2eSavedViewModel(session.userRepository)

        runBlocking { LoadCoroutine(viewModel)() }

        val saved = viewModel.dataEvent.value!!.content
        // 2 bags at 2.7 kg: 5.4 kg, which the stand-in equals to 108 minutes of hot shower
        assertEquals(5.4, saved.co2eSavedValue, 0.001)
        // The 108 minutes are split into 1 hour and 48 minutes.
        assertEquals(1, saved.savedHotShower!!.valueHour)
        assertEquals(48, saved.savedHotShower!!.valueMinute)
        assertEquals(10L, saved.savedElectricity!!.value)
        assertNull(viewModel.errorEvent.value)
    }
}
