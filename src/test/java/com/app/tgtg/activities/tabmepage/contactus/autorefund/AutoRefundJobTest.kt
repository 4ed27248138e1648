package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10: a not-collected order's support request offers the refund choice; the original payment is refunded and confirmed. */
@RunWith(RobolectricTestRunner::class)
class AutoRefundJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun setUp() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun aNotCollectedOrdersRequestOffersTheRefundAndTheOriginalPaymentIsRefunded() {
        val backend = session.stub.backend
        // Contact us about a badly rated order, from its screen's bad-experience button; meanwhile the order is reported not collected
        val contactUs = Robolectric.buildActivity(ContactUsActivity::class.java, session.openBadExperience().intent).setup().get()
        val orderId = backend.orders.keys.single()
        backend.notCollected("1", orderId)
        session.idleUntil { contactUs.binding.loadingView.visibility != View.VISIBLE }
        contactUs.binding.etMessage.setText("I could not collect the bag")
        contactUs.binding.btnSubmit.performClick()
        val choice = SignedInApp.nextScreen(contactUs)!!
        assertEquals(AutoRefundActivity::class.java.name, choice.component!!.className)

        // The refund to the original payment: the server refunds it, the screen confirms with the bank's days
        val screen = Robolectric.buildActivity(AutoRefundActivity::class.java, choice).setup().get()
        screen.findViewById<View>(R.id.btnOriginalPayment).performClick()
        session.idleUntil { screen.popup.isShowing }
        assertEquals("REFUNDED", backend.orders[orderId]!!.state)
        val confirmation = screen.popup.contentView
        assertEquals(screen.getString(R.string.auto_refund_confirmation_title), confirmation.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(screen.getString(R.string.auto_refund_confirmation_description_money_returned_part_1).format(5), confirmation.findViewById<TextView>(R.id.description).text.toString())

        // Its button closes the choice with 1002, which contact us passes on to its caller
        confirmation.findViewById<View>(R.id.btnPositive).performClick()
        session.idleUntil { screen.isFinishing }
        assertEquals(1002, shadowOf(screen).resultCode)
        shadowOf(contactUs).receiveResult(choice, 1002, null)
        assertEquals(1002, shadowOf(contactUs).resultCode)
    }
}
