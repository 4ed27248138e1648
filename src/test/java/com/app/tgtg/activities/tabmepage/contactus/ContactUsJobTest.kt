/*
 * Checks the bad-experience path end to end. It opens the flow from a signed-in session and builds
 * the contact screen from the started intent. It then waits for loading to end, checks the
 * preselected order, submits a message, and checks both the request the stub recorded and the
 * thanks popup. Finally it taps the popup's button and expects the screen to finish. The session
 * is closed in finally, whatever the outcome.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 16: a bad order experience, from the order screen's low rating to the request at support, with the order and the text (ContactUsViewModelTest sends a picture). */
@RunWith(RobolectricTestRunner::class)
class ContactUsJobTest {
    @Test
    fun aBadOrderExperienceReachesSupportWithTheOrderAndTheText() {
        val session = SignedInApp()
        try {
            val started = session.openBadExperience()
            // The contact screen must have been started for a result with this request code.
            assertEquals(1000, started.requestCode)
            val screen = Robolectric.buildActivity(ContactUsActivity::class.java, started.intent).setup().get()
            // single() fails the test unless the stub holds exactly one order.
            val orderId = session.stub.backend.orders.keys.single()
            session.idleUntil { screen.binding.loadingView.visibility != View.VISIBLE }

            // The order comes preselected under the bad-experience reason
            assertEquals(orderId, screen.viewModel.selectedOrder!!.orderId)
            assertEquals("Bakery North - Norrebro", screen.binding.tvSelectedOrder.text.toString())

            screen.binding.etMessage.setText("The bag was empty")
            screen.binding.btnSubmit.performClick()
            session.idleUntil { screen.popup.isShowing }

            val (kind, sent) = session.stub.backend.supportRequests.single()
            assertEquals("consumer", kind)
            // toString() on a JSON string element keeps its quotes, hence the escaped quotes in
            // the expected values.
            assertEquals("\"The bag was empty\"", sent["message"].toString())
            assertEquals("\"$orderId\"", sent["order_id"].toString())
            assertEquals("\"BAD_ORDER_EXPERIENCE\"", sent["contact_reason"].toString())
            assertEquals(screen.getString(R.string.contact_us_thanks_for_input_title), screen.popup.contentView.findViewById<TextView>(R.id.title).text.toString())

            // Its button closes the screen
            screen.popup.contentView.findViewById<View>(R.id.btnPositive).performClick()
            // Advances the main looper by 300 ms so that posted or delayed work, such as the
            // finish, gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(screen.isFinishing)
        } finally {
            session.close()
        }
    }
}
